/*
 * A Lottie animation that loops a long-press hint. It always measures to one fixed size and keeps
 * its playback tied to its visibility and window attachment. setVisibility and onAttachedToWindow
 * start it, and setVisibility and onDetachedFromWindow stop it. It also swallows every touch.
 */
package com.norsalix.art.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.PreferenceUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LongPressGuideView extends LottieAnimationView {
    public LongPressGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        // INFINITE with RESTART makes the hint loop from its first frame for as long as it plays.
        setRepeatCount(ValueAnimator.INFINITE);
        setRepeatMode(ValueAnimator.RESTART);
        setCacheComposition(true);
        // The JSON file and the image folder are both asset paths and must match, since the
        // animation's images are resolved inside that folder.
        setAnimation("long_press_guide_animation.json");
        setImageAssetsFolder("long_press_guide_animation/");
    }

    public LongPressGuideView(Context context) {
        this(context, null, 0);
    }

    public LongPressGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a visible guide starts playing on attach, so a hidden one does not run its loop off
        // screen.
        if (getVisibility() == View.VISIBLE) {
            playAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the infinite loop once the view leaves the window.
        cancelAnimation();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first, then its result is overwritten, so the parent's measure specs never
        // change the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // fixed width 175 and height 217
        setMeasuredDimension((int) PreferenceUtils.dpToPx(175.0F), (int) PreferenceUtils.dpToPx(217.0F));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // The isAnimating check keeps a repeated VISIBLE call from restarting a loop that is
            // already playing.
            if (!isAnimating()) {
                playAnimation();
            }
        } else {
            // Any state other than VISIBLE, whether INVISIBLE or GONE, cancels playback.
            cancelAnimation();
        }
    }
}
