/*
 * Shows the hint guide once on the painting screen. This happens only when the paint guide label
 * is not visible, the stored prefPaintGuideShown flag reads true and prefHintGuideShown reads
 * false. When all three hold, it marks the hint guide as shown, records the preference use,
 * reveals the hint label and runs a four-second scale animation through the activity's
 * progressAnimator. It then logs an event.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.norsalix.art.activity.PaintingTaskActivity;

import kotlin.jvm.internal.Ref;

public final class PaintGuideRunnable implements Runnable {
    public final PaintingTaskActivity activity;

    @Override
    public final void run() {
        PaintingTaskActivity activity = this.activity;
        PaintingTaskActivity paintingTaskActivity = PaintingTaskActivity.NULL_INSTANCE;
        TextView tvPaintGuide = activity.tvPaintGuide;
        if (tvPaintGuide.getVisibility() != View.VISIBLE) {
            if (PrefsHelper.getBoolean(activity, "prefPaintGuideShown", true)
                    && !PrefsHelper.getBoolean(activity, "prefHintGuideShown", true)) {
                // The flag is saved before the animation starts, so a later run does not show the
                // hint guide again, even if this animation is interrupted.
                PrefsHelper.putBoolean(activity, "prefHintGuideShown", true);
                AppStats.INSTANCE.signInAndRecord(activity, "type_shared_preference");
                Ref.IntRef ref = new Ref.IntRef();
                TextView tvHintGuide = activity.tvHintGuide;
                tvHintGuide.setVisibility(View.VISIBLE);
                // Pulses the hint label twice, then holds it at normal size
                ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 1.05F, 1.0F, 1.05F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
                // The animator is kept on the activity, so the activity can reach it. Each later
                // step reads it back from that field and checks it for null.
                activity.progressAnimator = animator;
                if (animator != null) {
                    animator.addUpdateListener(new HintGuideScaleListener(activity));
                }
                ValueAnimator listenedAnimator = activity.progressAnimator;
                if (listenedAnimator != null) {
                    listenedAnimator.addListener(new HintGuideAnimatorListener(ref, activity));
                }
                ValueAnimator timedAnimator = activity.progressAnimator;
                if (timedAnimator != null) {
                    // Over 4000 ms, the nine values give eight segments of 500 ms each. So each
                    // 1.0 to 1.05 pulse takes one second, and the last two seconds hold at 1.0.
                    timedAnimator.setDuration(4000L);
                }
                ValueAnimator startedAnimator = activity.progressAnimator;
                if (startedAnimator != null) {
                    startedAnimator.start();
                }
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "PaintingTaskActivity_HintGuide_onCreate", null, 2);
            }
        }
    }

    public PaintGuideRunnable(PaintingTaskActivity activity) {
        this.activity = activity;
    }
}
