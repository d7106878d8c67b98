/*
 * Builds a spinner-style animation from two endless, linear, one-second ValueAnimators. One moves
 * the inherited scale field from 0 to 1, and the other moves the alpha field from 0 to 255. Each
 * animation frame writes its field and calls postInvalidate. draw sets a 3-pixel stroke style on
 * the paint before handing off to AnimatorBase.draw.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAnimator extends AnimatorBase {
    @Override // com.ixvonix.lib.AnimatorBase
    public List<Animator> createAnimators() {
        final ArrayList<Animator> list = new ArrayList<>();
        ValueAnimator dirtyScaleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        dirtyScaleAnimator.setInterpolator(new LinearInterpolator());
        dirtyScaleAnimator.setDuration(1000L);
        dirtyScaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dirtyScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each update overwrites the inherited scale value and asks for a redraw, so the
                // next draw picks up the new value.
                SpinnerAnimator.this.scale = ((Float) animation.getAnimatedValue()).floatValue();
                SpinnerAnimator.this.postInvalidate();
            }
        });
        dirtyScaleAnimator.start();
        ValueAnimator dirtyAlphaAnimator = ValueAnimator.ofInt(0, 255);
        dirtyAlphaAnimator.setInterpolator(new LinearInterpolator());
        dirtyAlphaAnimator.setDuration(1000L);
        dirtyAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dirtyAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                // This happens on every frame of the alpha animator, and it also requests its own
                // redraw.
                SpinnerAnimator.this.alpha = ((Integer) animation.getAnimatedValue()).intValue();
                SpinnerAnimator.this.postInvalidate();
            }
        });
        dirtyAlphaAnimator.start();
        list.add(dirtyScaleAnimator);
        list.add(dirtyAlphaAnimator);
        return list;
    }

    @Override // com.ixvonix.lib.AnimatorBase
    public void draw(Canvas canvas, Paint paint) {
        // These settings are applied to the shared paint before the base draw, so everything the
        // base class draws uses this stroke style.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        super.draw(canvas, paint);
    }
}
