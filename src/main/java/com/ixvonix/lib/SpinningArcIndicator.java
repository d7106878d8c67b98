/*
 * Draws a loading indicator: a three-quarter arc that spins and pulses. createAnimators starts two
 * endless 750 ms animators that write rotation and scale. Each update invalidates the view, so
 * draw repaints with the new values.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SpinningArcIndicator extends BaseIndicatorController {
    public float rotation;
    public float scale = 1.0f;

    @Override // com.ixvonix.lib.BaseIndicatorController
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        float e = getWidth() / 2;
        float c = getHeight() / 2;
        // Translating to the center first makes the scale and rotation that follow pivot on the
        // center, not on the top-left corner. The arc's rectangle is therefore given in centered
        // coordinates.
        canvas.translate(e, c);
        float f = this.scale;
        canvas.scale(f, f);
        canvas.rotate(this.rotation);
        // Three-quarter arc inset by 12px from the bounds
        canvas.drawArc(new RectF((-e) + 12.0f, (-c) + 12.0f, e + 0.0f - 12.0f, c + 0.0f - 12.0f), -45.0f, 270.0f, false, paint);
    }

    @Override // com.ixvonix.lib.BaseIndicatorController
    public List<Animator> createAnimators() {
        ArrayList<Animator> arrayList = new ArrayList<>();
        // In each cycle the scale shrinks to 0.6, then to 0.5, then returns to 1. A repeat count
        // of -1 repeats forever.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.6f, 0.5f, 1.0f);
        ofFloat.setDuration(750L);
        ofFloat.setRepeatCount(-1);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                SpinningArcIndicator.this.scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SpinningArcIndicator.this.invalidateView();
            }
        });
        ofFloat.start();
        // One full turn per 750 ms cycle, passing 180 degrees at the midpoint.
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 180.0f, 360.0f);
        ofFloat2.setDuration(750L);
        ofFloat2.setRepeatCount(-1);
        ofFloat2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                SpinningArcIndicator.this.rotation = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SpinningArcIndicator.this.invalidateView();
            }
        });
        ofFloat2.start();
        // Both animators are already running when they are returned.
        arrayList.add(ofFloat);
        arrayList.add(ofFloat2);
        return arrayList;
    }
}
