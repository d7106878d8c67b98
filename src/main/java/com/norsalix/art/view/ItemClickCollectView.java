/*
 * A Lottie view that loops collect_click_animation.json, always measures to 52 dp square, and
 * consumes every touch. Playback follows the view's state: it starts when the view becomes visible
 * or is attached while visible, and it is cancelled when the view is hidden or detached.
 */
package com.norsalix.art.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.PreferenceUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickCollectView extends LottieAnimationView {
    public ItemClickCollectView(Context context) {
        this(context, null);
    }

    public ItemClickCollectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemClickCollectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        // The animation repeats forever from the start, so only cancelAnimation stops it.
        setRepeatCount(ValueAnimator.INFINITE);
        setRepeatMode(ValueAnimator.RESTART);

        setCacheComposition(true);
        setAnimation("collect_click_animation.json");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension((int) PreferenceUtils.dpToPx(52.0F),(int) PreferenceUtils.dpToPx(52.0F));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The visibility check keeps a view that is attached while hidden from animating.
        if (getVisibility() == VISIBLE) {
            playAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the infinite loop from running on a view that is off screen.
        cancelAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // The isAnimating check keeps a repeated VISIBLE call from restarting an animation
            // that is already running; INVISIBLE and GONE both cancel it.
            if (!isAnimating()) {
                playAnimation();
            }
        } else {
            cancelAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so taps never reach the views behind it.
        return true;
    }
}
