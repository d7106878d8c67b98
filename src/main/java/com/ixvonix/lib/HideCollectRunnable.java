/*
 * Runnable bound to a module detail activity; when run, it reads the activity's collect animation
 * view and throws if that property has not been set.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.view.ItemClickCollectView;

/**
 * Hides the collect animation and stops it.
 */
public final class HideCollectRunnable implements Runnable {
    public final ModuleDetailActivity activity;
    
    @Override
    public final void run() {
        final ModuleDetailActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final ItemClickCollectView collectAnimation = this$0.collectAnimation;
        if (collectAnimation != null) {
            // Visibility 8 is View.GONE, so the view stops taking layout space; it is hidden
            // before its Lottie animation is cancelled.
            collectAnimation.setVisibility(8);
            final LottieAnimationView collectAnimation2 = this$0.collectAnimation;
            if (collectAnimation2 != null) {
                collectAnimation2.cancelAnimation();
                return;
            }
            // Reached only when the field is null; the call throws, so the throw after it never
            // runs.
            Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
        throw null;
    }
    
    public HideCollectRunnable(final ModuleDetailActivity activity) {
        this.activity = activity;
    }
}
