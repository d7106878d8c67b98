/*
 * Animates an Integer between keyframes by linear interpolation and lets an attached value
 * callback override the result.
 */
package com.ixvonix.lib;

import android.graphics.PointF;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public class IntegerKeyframeAnimation extends KeyframeAnimator<Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress);
    }

    public int interpolateValue(Keyframe<Integer> keyframe, float progress) {
        // Both boxed values are required; a keyframe missing either throws IllegalStateException.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A non-null callback result is returned as is; null falls through to interpolation.
        if (this.valueCallback != null) {
            Integer value =
                    this.valueCallback.updateValue(
                            keyframe.startFrame,
                            keyframe.endFrame,
                            keyframe.startValue,
                            keyframe.endValue,
                            progress,
                            getInterpolatedProgress(),
                            this.progress);
            if (value != null) {
                return value;
            }
        }

        // The int fields are copied from the boxed values only while they still hold 784923401, so
        // later calls reuse the stored ints.
        if (keyframe.startValueInt == 784923401) {
            keyframe.startValueInt = keyframe.startValue;
        }
        int startValue = keyframe.startValueInt;
        if (keyframe.endValueInt == 784923401) {
            keyframe.endValueInt = keyframe.endValue;
        }
        int endValue = keyframe.endValueInt;

        PointF tempPointF = MathUtils.TEMP_POINT;
        // Example: start 10, end 30 and progress 0.33 give 10 + 6.6 = 16.6, which is cast toward
        // zero to 16.
        return (int) (startValue + progress * (endValue - startValue));
    }
}
