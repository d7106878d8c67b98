/*
 * A keyframe animation with no keyframes, whose value comes only from an AnimatableValueHolder.
 * getValue passes the fixed value as both the start and end value, with the current progress given
 * three times. The frame arguments are 0.
 */
package com.ixvonix.lib;

import java.util.Collections;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class ValueCallbackAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A value;

    public ValueCallbackAnimation(AnimatableValueHolder<A> valueCallback, A value) {
        super(Collections.<Keyframe<K>>emptyList());
        // valueCallback is the base class's field, so a non-null callback here is what lets
        // notifyListeners fire.
        this.valueCallback = valueCallback;
        this.value = value;
    }

    @Override public float getStartProgress() {
        // The start progress is fixed at 1 because there are no keyframes to derive it from.
        return 1f;
    }

    @Override public void notifyListeners() {
        // Listeners are notified only while a value callback is set.
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override public A getValue() {
        // The animation returns whatever the callback returns, whatever the keyframe.
        return valueCallback.updateValue(0, 0, value, value, progress, progress,
            progress);
    }

    @Override public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override public void setProgress(float progress) {
        // This override only stores the progress and does not notify listeners itself.
        this.progress = progress;
    }
}
