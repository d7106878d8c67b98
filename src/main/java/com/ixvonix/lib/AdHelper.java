package com.ixvonix.lib;

import android.app.Activity;

/**
 * AdLoader's calls with arguments left out: each bit of mask marks one that takes its default
 * (flag and force false, no callback).
 */
public final class AdHelper {
    private AdHelper() {
    }

    /** mask 4: flag left out, 8: force left out. */
    public static void loadAd(AdLoader loader, Activity activity, String adPlacement, boolean flag, boolean force, int mask, Object unused) {
        if ((mask & 4) != 0) {
            flag = false;
        }
        if ((mask & 8) != 0) {
            force = false;
        }
        loader.load(activity, adPlacement, flag, force);
    }

    /** mask 2: force left out, 4: callback left out. */
    public static AdPlacementBase showAd(AdLoader loader, String adPlacement, boolean force, AdUtils.AdListener adCallback, int mask, Object unused) {
        if ((mask & 2) != 0) {
            force = false;
        }
        if ((mask & 4) != 0) {
            adCallback = null;
        }
        return loader.show(adPlacement, force, adCallback);
    }
}
