/*
 * A Lottie view that plays painting_open_gift_animation.json with composition caching. It consumes
 * every touch and always measures to a fixed 100 dp square, whatever its layout asks for.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.PreferenceUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleHintsOpenGiftView extends LottieAnimationView {

    public DoubleHintsOpenGiftView(Context context) {
        this(context, null);
    }

    public DoubleHintsOpenGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleHintsOpenGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        setCacheComposition(true);
        setAnimation("painting_open_gift_animation.json");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so taps never reach the views behind it.
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent measure runs first and is then overridden, so layout params and measure specs
        // have no effect on the size.
        setMeasuredDimension((int)PreferenceUtils.dpToPx(100.0F),(int)PreferenceUtils.dpToPx(100.0F));
    }
}
