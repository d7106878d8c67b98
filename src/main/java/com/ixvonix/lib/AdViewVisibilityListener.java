/*
 * Forwards an active or inactive state to the activity's native banner ad view; of its two
 * listener interfaces, only the state callback is implemented here.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.ad.AdmobNativeBannerView;

import kotlin.jvm.internal.Intrinsics;

public final class AdViewVisibilityListener implements StateNotifier.StateListener, AdmobNativeBannerView.OnVisibilityChangeListener {
    public final JigsawTaskActivity activity;

    public AdViewVisibilityListener(JigsawTaskActivity jigsawTaskActivity) {
        this.activity = jigsawTaskActivity;
    }

    @Override // com.ixvonix.lib.StateNotifier.StateListener
    public final void onStateChanged(boolean active) {
        JigsawTaskActivity jigsawTaskActivity = this.activity;
        JigsawTaskActivity jigsawTaskActivity2 = JigsawTaskActivity.instance;
        Intrinsics.checkNotNullParameter(jigsawTaskActivity, "this$0");
        // The activity's adView must be assigned before any state change arrives; if it is still
        // null, the call throws an uninitialized-property exception instead of silently skipping
        // the update.
        AdmobNativeBannerView admobNativeBannerView = jigsawTaskActivity.adView;
        if (admobNativeBannerView != null) {
            admobNativeBannerView.setAdActive(active);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
    }
}
