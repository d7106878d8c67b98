/*
 * Animates an integer between a keyframe's start and end values. getValue routes every keyframe to
 * getIntValue, which first lets the value callback supply the result and otherwise interpolates
 * the clamped progress between the two endpoints.
 */
package com.ixvonix.lib;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public class IntKeyframeAnimation extends KeyframeAnimator {

    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }

    public int getIntValue(Keyframe<Integer> keyframe, float f)
    {
        // Both endpoints must be set; a keyframe that lacks either throws instead of animating
        // from a default.
        if(keyframe.startValue==null||keyframe.endValue==null)
            throw new IllegalStateException("Missing values for keyframe.");
        int startVal=((Integer)keyframe.startValue).intValue();
        int endVal=((Integer)keyframe.endValue).intValue();
        AnimatableValueHolder<Integer> valueCallback=this.valueCallback;
        if(valueCallback!=null)
        {
            Integer value=valueCallback.updateValue(keyframe.startFrame,keyframe.endFrame,Integer.valueOf(startVal),Integer.valueOf(endVal),f,getInterpolatedProgress(),progress);
            // A callback that returns null falls through to normal interpolation.
            if(value!=null)
                return value.intValue();
        }
        // Progress is clamped to 0..1 first, so 1.5 is interpolated as 1.0 and -0.2 as 0.
        return StringUtils.interpolate(MathUtils.clamp(f,0,1.0f),startVal,endVal);
    }
    public IntKeyframeAnimation(List list) {
        super(list);
    }
}
