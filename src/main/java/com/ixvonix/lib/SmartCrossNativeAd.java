package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.free.jigsaw.puzzles.games.halloween.R;

import java.lang.ref.WeakReference;

/**
 * The Audience Network native ad a push dialog shows in place of a missing title or description.
 * state: 0 none, 1 loading, 2 loaded (PushAlertDialog sets 1 and the load time before loadAd).
 */
public final class SmartCrossNativeAd implements MarkerInterface2, NativeAdListener {
    public final int smartCrossId;
    /** The dialog's ad container, held weakly so the ad does not keep the dialog alive. */
    public WeakReference<FrameLayout> containerRef;
    public int state;
    public long loadTime;
    private NativeAd nativeAd;

    public SmartCrossNativeAd(int smartCrossId) {
        this.smartCrossId = smartCrossId;
    }

    /** Loads the push native ad; without a context it goes back to state 0. */
    public void loadAd() {
        Context context = AppContextProvider.getContext();
        if (context == null) {
            state = 0;
            return;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(context, context.getString(R.string.push_native_ad_placement));
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
    }

    /** Shows the loaded ad's container while the dialog is there; nothing when no ad is loaded. */
    public void showAd() {
        FrameLayout container = containerRef == null ? null : containerRef.get();
        if (container == null || nativeAd == null || !nativeAd.isAdLoaded()) {
            return;
        }
        container.setVisibility(View.VISIBLE);
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        state = 0;
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        state = 2;
        showAd();
    }

    @Override
    public void onError(NativeAd ad, String errorMessage) {
        Log.i("PushDialogNormal", "push " + smartCrossId + " native ad: " + errorMessage);
        state = 0;
    }
}
