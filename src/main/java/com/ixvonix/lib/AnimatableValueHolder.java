/*
 * Supplies a held value to a keyframe animation, and records each call's start and end values in
 * one reused pair.
 */
package com.ixvonix.lib;

public class AnimatableValueHolder<T> {
    public final Pair2<T> state = new Pair2<>();
    public T value = null;

    public AnimatableValueHolder(T value) {
        this.value = value;
    }

    /**
     * The frame and progress arguments are ignored, so the result is always the current value
     * field.
     */
    public final T updateValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        Pair2<T> state = this.state;
        state.first = startValue;
        state.second = endValue;
        return this.value;
    }
}
