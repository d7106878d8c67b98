/*
 * A 20 dp square Lottie spinner that loops the item_loading.json animation without end. Playback
 * follows visibility and window attachment: it plays when attached or made visible, and it is
 * cancelled when detached, made invisible or gone. It also swallows every touch event it receives.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ixvonix.lib.PreferenceUtils;

public final class ItemLoadingView extends LottieAnimationView {

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so taps on the spinner never reach the views
        // beneath it.
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view attached while visible plays; a hidden one waits for setVisibility.
        if (getVisibility() == View.VISIBLE) {
            playAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the endless loop once the view leaves the window.
        cancelAnimation();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Whatever the parent's measure specs allow, the size is forced to 20 dp by 20 dp.
        setMeasuredDimension(
            (int) PreferenceUtils.dpToPx(20f),
                (int) PreferenceUtils.dpToPx(20f)
        );
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // It plays only while not already animating; INVISIBLE and GONE both cancel it.
            if (!isAnimating()) {
                playAnimation();
            }
        } else {
            cancelAnimation();
        }
    }

    public ItemLoadingView(Context context) {
        this(context, null, 0);
    }

    public ItemLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A repeat count of -1 loops without end, and RESTART starts each pass again from the
        // first frame.
        setRepeatCount(-1);
        setRepeatMode(LottieDrawable.RESTART);
        setCacheComposition(true);
        setAnimation("item_loading.json");
    }
}
