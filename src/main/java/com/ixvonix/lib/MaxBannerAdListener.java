package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdViewAdListener;
import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Hears the MAX banner of a detail banner view (AdmobNativeBannerView): when no banner comes, the
 * view's loading spinner is hidden.
 */
public final class MaxBannerAdListener implements MaxAdViewAdListener {
    public final ViewGroup bannerView;
    public final Context context;

    public MaxBannerAdListener(ViewGroup bannerView, Context context) {
        this.bannerView = bannerView;
        this.context = context;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        Log.d(AdUtils.TAG, "max banner " + adUnitId + " failed to load: " + errorCode);
        View loading = bannerView.findViewById(R.id.ad_loading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
