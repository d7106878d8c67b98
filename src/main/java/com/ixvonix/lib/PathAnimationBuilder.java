/*
 * Moves two points around a rectangle inset from the view's edges, each on its own endless
 * two-second linear loop. For each point, an x animator and a y animator write into translateX and
 * translateY at that point's index and ask for a redraw, so drawing reads the latest positions.
 * All four animators are started here and also returned in the list.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class PathAnimationBuilder extends BaseAnimator {
    @Override
    public List<Animator> createAnimators() {
        ArrayList arrayList = new ArrayList();
        // Both insets come from the width, so on a 600×900 view both are 100 and y moves between
        // 100 and 800.
        float xInset = (float) (getWidth() / 6);
        float yInset = (float) (getWidth() / 6);
        for (int i = 0; i < 2; i++) {
            final int index = i;
            // Paired with the y keyframes, point 0 visits top-left, top-right, bottom-left,
            // bottom-right and back to top-left, crossing the middle diagonally. Point 1 below
            // starts bottom-right and is at the opposite corner at each keyframe.
            ValueAnimator xAnimator = ValueAnimator.ofFloat(new float[]{xInset, ((float) getWidth()) - xInset, xInset, ((float) getWidth()) - xInset, xInset});
            if (i == 1) {
                xAnimator = ValueAnimator.ofFloat(new float[]{((float) getWidth()) - xInset, xInset, ((float) getWidth()) - xInset, xInset, ((float) getWidth()) - xInset});
            }
            ValueAnimator yAnimator = ValueAnimator.ofFloat(new float[]{yInset, yInset, ((float) getHeight()) - yInset, ((float) getHeight()) - yInset, yInset});
            if (i == 1) {
                yAnimator = ValueAnimator.ofFloat(new float[]{((float) getHeight()) - yInset, ((float) getHeight()) - yInset, yInset, yInset, ((float) getHeight()) - yInset});
            }
            xAnimator.setDuration(2000);
            xAnimator.setInterpolator(new LinearInterpolator());
            // A repeat count of -1 is ValueAnimator.INFINITE, so the loop runs until the animator
            // is cancelled.
            xAnimator.setRepeatCount(-1);
            xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // index is a final copy of i so that each listener writes only its own point's
                    // slot.
                    PathAnimationBuilder.this.translateX[index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    PathAnimationBuilder.this.postInvalidate();
                }
            });
            xAnimator.start();
            yAnimator.setDuration(2000);
            yAnimator.setInterpolator(new LinearInterpolator());
            yAnimator.setRepeatCount(-1);
            yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    PathAnimationBuilder.this.translateY[index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    PathAnimationBuilder.this.postInvalidate();
                }
            });
            yAnimator.start();
            arrayList.add(xAnimator);
            arrayList.add(yAnimator);
        }
        return arrayList;
    }
}
