/*
 * A base for keyframe animations whose keyframe values and output share one type, T.
 */
package com.ixvonix.lib;

import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public abstract class KeyframeAnimator<T> extends BaseKeyframeAnimation<T, T> {
    public KeyframeAnimator(List<? extends Keyframe<T>> list) {
        super(list);
    }
}
