/*
 * An interstitial activity that reads its ad id from the launching intent and gives
 * BrandInterstitialActivity the launcher icon and app name. When destroyed, it preloads an ad for
 * the same id, except in the AutoCloseFullScreenAdActivity subclass. createIntent builds the
 * intent with the "extra_ad_id" extra that onCreate reads.
 */
package com.norsalix.art.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AdUtils;
import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.BrandInterstitialActivity;
import com.ixvonix.lib.ContextHolder;
import com.norsalix.art.PaintingApplication;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public class FullScreenAdActivity extends BrandInterstitialActivity {


    public static Intent createIntent(Activity activity, String adId) {
        Intent intent = new Intent(activity, FullScreenAdActivity.class);
        intent.putExtra("extra_ad_id", adId);
        return intent;
    }

    public String adId;

    @Override
    public int getIconResId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so getAdId returns the id while the base class runs its
        // onCreate.
        adId = getIntent().getStringExtra("extra_ad_id");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The auto-closing subclass does not preload here.
        if (!(this instanceof AutoCloseFullScreenAdActivity)) {
            AdUtils activityHelper = AdUtils.Holder.INSTANCE;
            // Picks a context in order: the weakly held context, then AppContextProvider, then the
            // application context, which is checked non-null.
            WeakReference<Context> contextRef = ContextHolder.contextRef;
            Context context;
            if (contextRef == null) {
                context = null;
            } else {
                context = contextRef.get();
            }
            if (context == null) {
                context = AppContextProvider.getContext();
            }
            if (context == null) {
                context = PaintingApplication.appContext;
                Intrinsics.checkNotNull(context);
            }
            activityHelper.preloadFullScreenAd(context, adId, false);
        }
    }
}
