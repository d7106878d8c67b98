/*
 * Builds, for each mask, one path animation and one opacity animation from its keyframes.
 */
package com.ixvonix.lib;

import android.graphics.Path;

import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class MaskAnimator {
    public final List<Mask> masks;
    public final List<BaseKeyframeAnimation<ShapeData, Path>> maskPathAnimations;
    public final List<BaseKeyframeAnimation<Integer, Integer>> opacityAnimations;

    public MaskAnimator(List<Mask> list) {
        this.masks = list;
        this.maskPathAnimations = new ArrayList<>(list.size());
        this.opacityAnimations = new ArrayList<>(list.size());
        // Both lists are filled in mask order, so index i of either list belongs to masks.get(i);
        // an empty mask list yields two empty lists.
        for (int i = 0; i < list.size(); i++) {
            this.maskPathAnimations.add(list.get(i).getMaskPath().createAnimation());
            this.opacityAnimations.add(list.get(i).getOpacity().createAnimation());
        }
    }
}
