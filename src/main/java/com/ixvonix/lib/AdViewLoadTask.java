/*
 * Holds everything needed to load a banner-style ad, so the load can run later on whatever thread
 * executes it. run() casts the holder's adapter to MaxAdViewAdapter and asks it to load an ad in
 * the ad data's format for the holder's ad unit id.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class AdViewLoadTask implements Runnable {
    public final AdViewHolder owner;
    public final MaxAdapterResponseParameters adParameters;
    public final AdData adInfo;
    public final Activity activity;

    /**
     * The holder's adapter and ad unit id are read when run() executes, not at construction. The
     * cast throws ClassCastException if that adapter is not a MaxAdViewAdapter.
     */
    @Override
    public void run() {
        ((MaxAdViewAdapter) owner.adapter).loadAdViewAd(adParameters, adInfo.getFormat(), activity, owner.adUnitId);
    }

    public AdViewLoadTask(AdViewHolder adViewHolder, MaxAdapterResponseParameters maxAdapterResponseParameters, AdData adData, Activity activity) {
        this.owner = adViewHolder;
        this.adParameters = maxAdapterResponseParameters;
        this.adInfo = adData;
        this.activity = activity;
    }
}
