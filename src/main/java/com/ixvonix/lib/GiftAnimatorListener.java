/*
 * Hides the activity's animated gift image once its animation ends; the start, cancel and repeat
 * callbacks do nothing. The activity's ivAnimationGift is read only when the animation ends, so it
 * must be set by then.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.ModuleEventFinishActivity;

public final class GiftAnimatorListener implements Animator.AnimatorListener {

    public final ModuleEventFinishActivity activity;

    public GiftAnimatorListener(ModuleEventFinishActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ImageView findViewById = activity.ivAnimationGift;
        // A null view means the Kotlin late-init property was never assigned, so the helper
        // throws; the throw null after it only closes the branch.
        if (findViewById != null) {
            findViewById.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationGift");
            throw null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
