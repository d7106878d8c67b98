/*
 * Before the next draw, sets the container's height equal to its parent's width, so the container
 * is as tall as its parent is wide. It is registered on the ad view's ViewTreeObserver and removes
 * itself on its first call, so it runs once.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class AdViewHeightSyncListener implements ViewTreeObserver.OnPreDrawListener {
    public final MaxNativeAdView  adView;
    public final ViewGroup container;

    public AdViewHeightSyncListener(MaxNativeAdView adView, ViewGroup container) {
        this.adView = adView;
        this.container = container;
    }

    @Override
    public boolean onPreDraw() {
        adView.getViewTreeObserver().removeOnPreDrawListener(this);
        // The container must carry LinearLayout.LayoutParams, or the cast throws
        // ClassCastException. For example, a parent 1080 px wide makes the container 1080 px tall.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        layoutParams.height = ((View) container.getParent()).getWidth();
        container.setLayoutParams(layoutParams);
        // Returning true lets the current draw go ahead.
        return true;
    }
}
