package com.ixvonix.lib;

import android.app.Activity;

/**
 * One pending ad of an AdPlacementManager placement (an interstitial or a rewarded video), made by
 * load for its placement name and handed out by show. With flag set, the ad shows itself as soon
 * as it has loaded.
 */
public abstract class AdPlacementBase {
    public final String name;
    /** Show at once when the load ends with an ad (AdPlacementManager.load and attachListener set it). */
    public boolean flag;
    protected boolean loaded;
    protected boolean shown;

    protected AdPlacementBase(String name) {
        this.name = name;
    }

    /** Starts loading the ad of adUnitId for the activity. */
    public abstract void load(String adUnitId, Activity activity);

    /** Shows the loaded ad; the callback hears show, click, reward and close. */
    public abstract void show(AdUtils.AdListener adCallback);

    /** Loaded and not yet shown. */
    public boolean isReady() {
        return loaded && !shown;
    }

    /** Called by the subclass when its load ended with an ad. */
    protected final void onLoaded() {
        loaded = true;
        if (flag) {
            show(null);
        }
    }
}
