/*
 * A Runnable that, when run, hides the collect animation view of the DailyDetailActivity it was
 * built with and then cancels that view's animation.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.view.ItemClickCollectView;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@code CollectAnimationHider} hides the collect animation view of a {@link DailyDetailActivity}.
 */
public final class CollectAnimationHider implements Runnable {
    public final DailyDetailActivity activity;

    public CollectAnimationHider(DailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DailyDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The field is read again before each use. If it was never assigned, the Kotlin helper
        // throws an uninitialized-property exception rather than a NullPointerException.
        ItemClickCollectView itemClickCollectView = activity.collectAnimation;
        if (itemClickCollectView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
            throw null;
        }
        // 8 is View.GONE, so the view also stops taking layout space.
        itemClickCollectView.setVisibility(8);
        ItemClickCollectView animationView = activity.collectAnimation;
        if (animationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
            throw null;
        }
        animationView.cancelAnimation();
    }
}
