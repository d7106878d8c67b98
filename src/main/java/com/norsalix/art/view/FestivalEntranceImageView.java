/*
 * A festival entrance badge with a close button, driven by three value animators built in the
 * constructor. The bounce animator runs from 0 to 5 over five seconds and repeats forever. The
 * scale-in animator runs from 0 to 1 and makes the view visible when it starts; if the view is
 * still showing when it ends, it schedules the close button. The scale-out animator runs from 1 to
 * 0 and hides the view when it ends or is cancelled. The showing flag ties these together: hide
 * checks it and clears it, and in this code only setShowing can set it to true, so callers must
 * set it and start the animators.
 */
package com.norsalix.art.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.FestivalCloseButtonRunnable;
import com.ixvonix.lib.FestivalCloseClickListener;
import com.ixvonix.lib.FestivalEntranceAnimationListener;
import com.ixvonix.lib.FestivalScaleListener;
import com.ixvonix.lib.FestivalScaleOutListener;
import com.norsalix.art.PaintingApplication;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class FestivalEntranceImageView extends ConstraintLayout {
    /**
     * Static, so it is one flag shared by every instance in the process.
     */
    public static boolean entranceShown = false;

    public AppCompatImageView closeButton;
    public boolean showing;
    public final ValueAnimator bounceAnimator;
    public final ValueAnimator scaleInAnimator;
    public final ValueAnimator scaleOutAnimator;

    public FestivalEntranceImageView(Context context) {
        this(context, null);
    }

    public FestivalEntranceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FestivalEntranceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        LayoutInflater.from(context).inflate(R.layout.layout_festival_entrance, this, true);
        View findViewById = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_close)");
        closeButton = (AppCompatImageView) findViewById;
        // The click listener gets this view, so a tap on the close button can act on the badge.
        closeButton.setOnClickListener(new FestivalCloseClickListener(this));
        // The values cover 0 to 5 over 5000 ms, one unit per second; the infinite repeat means the
        // animator runs until hide cancels it.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0f, 5f);
        ofFloat.addUpdateListener(new FestivalEntranceAnimationListener(this));
        ofFloat.setDuration(5000L);
        ofFloat.setRepeatCount(ValueAnimator.INFINITE);
        Intrinsics.checkNotNullExpressionValue(ofFloat, "ofFloat(0f, 5f).apply {\n        addUpdateListener {\n            val value = it.animatedValue as Float\n\n            translationY = (if (value >= 4f && value < 4.125f) {\n                4f - value\n            } else if (value >= 4.125f && value < 4.25f) {\n                value - 4.25f\n            } else if (value >= 4.25f && value < 4.375f) {\n                value - 4.25f\n            } else if (value >= 4.375f && value < 4.5f) {\n                4.5f - value\n            } else if (value >= 4.5f && value < 4.625f) {\n                4.5f - value\n            } else if (value >= 4.625f && value < 4.75f) {\n                value - 4.75f\n            } else if (value >= 4.75f && value < 4.875f) {\n                value - 4.75f\n            } else if (value >= 4.875f && value < 5f) {\n                5f - value\n            } else {\n                0f\n            }) * 200\n        }\n        duration = 5000\n        repeatCount = ValueAnimator.INFINITE\n    }");
        this.bounceAnimator = ofFloat;
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0f, 1f);
        ofFloat2.addUpdateListener(new FestivalScaleListener(this));
        ofFloat2.setDuration(500L);
        ofFloat2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Visibility is set when scale-in starts, so the badge can stay hidden until it is
                // shown.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // ValueAnimator.cancel also fires onAnimationEnd. Because hide clears showing
                // before it cancels scale-in, this check keeps the close button from being
                // scheduled after a hide.
                if (showing) {
                    scheduleCloseButton();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

        });

        Intrinsics.checkNotNullExpressionValue(ofFloat2, "ofFloat(0f, 1f).apply {\n        addUpdateListener {\n            val value = it.animatedValue as Float\n\n            pivotX = (width / 2).toFloat()\n            pivotY = (height / 2).toFloat()\n            scaleX = value\n            scaleY = value\n            rotation = value * 360\n        }\n        duration = 500\n\n        addListener(object: Animator.AnimatorListener {\n            override fun onAnimationRepeat(animation: Animator?) {}\n\n            override fun onAnimationEnd(animation: Animator?) {\n                if (isShowing) {\n                    showCloseButton()\n                }\n            }\n\n            override fun onAnimationCancel(animation: Animator?) {}\n\n            override fun onAnimationStart(animation: Animator?) {\n                visibility = View.VISIBLE\n            }\n        })\n    }");
        this.scaleInAnimator = ofFloat2;
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(1f, 0f);
        ofFloat3.addUpdateListener(new FestivalScaleOutListener(this));

        ofFloat3.setDuration(500L);
        ofFloat3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Both the end and cancel callbacks set the view to GONE, so an interrupted
                // scale-out still leaves the view hidden.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        Intrinsics.checkNotNullExpressionValue(ofFloat3, "ofFloat(1f, 0f).apply {\n        addUpdateListener {\n            val value = it.animatedValue as Float\n\n            pivotX = (width / 2).toFloat()\n            pivotY = (height / 2).toFloat()\n            scaleX = value\n            scaleY = value\n            rotation = value * -360\n        }\n        duration = 500\n\n        addListener(object: Animator.AnimatorListener {\n            override fun onAnimationRepeat(animation: Animator?) {}\n\n            override fun onAnimationEnd(animation: Animator?) {\n                visibility = View.GONE\n            }\n\n            override fun onAnimationCancel(animation: Animator?) {\n                visibility = View.GONE\n            }\n\n            override fun onAnimationStart(animation: Animator?) {}\n        })\n    }");
        this.scaleOutAnimator = ofFloat3;
    }

    /**
     * The view's handler is null while it is detached, so in that case nothing is scheduled;
     * otherwise the runnable runs after 5 s, which is 5000 ms.
     */
    public final void scheduleCloseButton() {
        Handler handler;
        if (!(getHandler() == null || (handler = getHandler()) == null)) {
            handler.postDelayed(new FestivalCloseButtonRunnable(this), TimeUnit.SECONDS.toMillis(5));
        }
    }

    /**
     * Calling this when the badge is not showing does nothing, so repeated calls are harmless. On
     * low-end devices the view is hidden at once with no animation. Otherwise scale-in is
     * cancelled after showing is cleared, scale-out starts and the bounce stops.
     */
    public final void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        PaintingApplication.Companion companion = PaintingApplication.companion;
        if (PaintingApplication.isLowEndDevice) {
            setVisibility(GONE);
            return;
        }
        scaleInAnimator.cancel();
        scaleOutAnimator.start();
        bounceAnimator.cancel();
    }

    public final boolean isShowing() {
        return showing;
    }

    /**
     * In this code, this is the only way showing becomes true; the scale-in end callback reads it.
     */
    public final void setShowing(boolean showing) {
        this.showing = showing;
    }
}
