/*
 * Lottie view that plays the bundled "achievement_finish_animation.json" once each time it is
 * attached to a window and cancels it on detach. It takes every touch and always measures itself
 * as a fixed 290dp square.
 */
package com.norsalix.art.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.PreferenceUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AchievementFinishAnimationView extends LottieAnimationView {

	public AchievementFinishAnimationView(Context context) {
		// Mask 6 sets both bits, so the attribute set becomes null and the style becomes 0.
		this(context, null, 0, 6, null);
	}

	public AchievementFinishAnimationView(Context context, AttributeSet attributeSet) {
		// Mask 4 keeps the given attribute set and only sets the style to 0.
		this(context, attributeSet, 0, 4, null);
	}

	// Bits of mask mark which of attributeSet and defStyleAttr fall back to their defaults.
	public AchievementFinishAnimationView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
		this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	public AchievementFinishAnimationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		// A repeat count of 0 means one playthrough; the composition is not cached, so each new
		// view loads the asset again.
		setRepeatCount(0);
		setRepeatMode(ValueAnimator.RESTART);
		setCacheComposition(false);
		setAnimation("achievement_finish_animation.json");
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Consuming every touch keeps taps from reaching views underneath while the animation is
		// showing.
		return true;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		playAnimation();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling on detach stops the animator from running for a view that is no longer on
		// screen.
		cancelAnimation();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The super call runs first and its result is then overwritten, so the view is 290dp by
		// 290dp whatever the parent allows.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension((int) PreferenceUtils.dpToPx(290.0f), (int) PreferenceUtils.dpToPx(290.0f));
	}
}
