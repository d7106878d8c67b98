/*
 * Runnable that, when run, asks the wrapped mediation adapter to load a rewarded interstitial ad
 * with the stored response parameters and activity, reporting results to the wrapper's adapter
 * listener.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxRewardedInterstitialAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class RewardedInterstitialLoadTask
    implements Runnable
{

    public final AdViewHolder adapterWrapper;
    public final Activity activity;
    public final MaxAdapterResponseParameters responseParameters;

    /**
     * The cast requires adapterWrapper.adapter to implement MaxRewardedInterstitialAdapter, and
     * run fails with a ClassCastException otherwise.
     */
    @Override
    public void run()
    {
        ((MaxRewardedInterstitialAdapter)adapterWrapper.adapter).loadRewardedInterstitialAd(responseParameters, activity, adapterWrapper.adapterListener);
    }

    public RewardedInterstitialLoadTask(AdViewHolder adapterwrapper, MaxAdapterResponseParameters maxadapterresponseparameters, Activity activity)
    {
        adapterWrapper = adapterwrapper;
        responseParameters = maxadapterresponseparameters;
        this.activity = activity;
    }
}
