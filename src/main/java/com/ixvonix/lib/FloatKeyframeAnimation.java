/*
 * Float keyframe animation that returns the attached callback's value when it gives one, and
 * otherwise interpolates between the keyframe's start and end, caching their float forms on the
 * keyframe.
 */
package com.ixvonix.lib;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public class FloatKeyframeAnimation extends KeyframeAnimator {
    public FloatKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getKeyframeValue(Keyframe keyframe, float keyframeProgress) {
        return this.getValue(keyframe, keyframeProgress);
    }

    public float computeCurrentValue() {
        return this.getValue(this.getCurrentKeyframe(), this.getInterpolatedProgress());
    }

    public float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        // Both values must be present even when a callback will supply the result.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        AnimatableValueHolder valueCallback = this.valueCallback;
        if (valueCallback != null) {
            // The callback gets the frame bounds, both values, the interpolated and linear
            // progress and the overall progress; a null return falls through to interpolation.
            Float value = (Float) valueCallback.updateValue(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, keyframeProgress, this.getLinearProgress(), this.progress);
            if (value != null) {
                return value;
            }
        }

        // -3987645.8F marks a cached float that has not been filled in yet
        if (keyframe.startValueFloat == -3.9876458E06F) {
            keyframe.startValueFloat = keyframe.startValue.floatValue();
        }

        float startValue = keyframe.startValueFloat;

        if (keyframe.endValueFloat == -3.9876458E06F) {
            keyframe.endValueFloat = keyframe.endValue.floatValue();
        }

        // Blends the cached start and end floats by keyframeProgress.
        return RectKeyframeAnimation.lerp(startValue, keyframe.endValueFloat, keyframeProgress);
    }

}
