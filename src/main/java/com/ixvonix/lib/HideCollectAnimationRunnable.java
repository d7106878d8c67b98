/*
 * Posted work for TaskFinishedWithRecommendListActivity. When run, it hides the activity's collect
 * animation view and stops its Lottie playback. The field is read at run time, so it must be
 * assigned by then, or an UninitializedPropertyAccessException naming collectAnimation is thrown.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.LottieAnimationView;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.view.ItemClickCollectView;
import kotlin.jvm.internal.Intrinsics;

public final class HideCollectAnimationRunnable implements Runnable {
    public final TaskFinishedWithRecommendListActivity activity;

    public HideCollectAnimationRunnable(TaskFinishedWithRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TaskFinishedWithRecommendListActivity activity = this.activity;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ItemClickCollectView itemClickCollectView = activity.collectAnimation;
        if (itemClickCollectView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
            throw null;
        }
        // 8 is View.GONE, so the view is hidden and takes no layout space. Hiding happens before
        // the animation is cancelled.
        itemClickCollectView.setVisibility(8);
        // The same field is read again and used as a LottieAnimationView. This compiles only
        // because ItemClickCollectView is a subtype of it.
        LottieAnimationView lottieAnimationView = activity.collectAnimation;
        if (lottieAnimationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
            throw null;
        }
        lottieAnimationView.cancelAnimation();
    }
}
