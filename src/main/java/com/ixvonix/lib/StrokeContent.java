/*
 * Lottie stroke drawn in a single color. The constructor takes cap, join, miter, opacity, width
 * and dash settings from the ShapeStroke, then builds a color animation registered with the layer
 * and with this object as listener. addValueCallback can replace the color source or install a
 * color filter, and draw pushes the current color and filter into the paint before the base class
 * strokes the path.
 */
package com.ixvonix.lib;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.content.BaseStrokeContent;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

public class StrokeContent extends BaseStrokeContent {
    /**
     * Null unless a color-filter callback is installed; draw applies it only when present.
     */
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;

    public StrokeContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeStroke shapeStroke) {
        super(lottieDrawable, baseLayer, shapeStroke.getCapType().toPaintCap(), shapeStroke.getJoinType().toPaintJoin(), shapeStroke.getMiterLimit(), shapeStroke.getOpacity(), shapeStroke.getWidth(), shapeStroke.getLineDashPattern(), shapeStroke.getDashOffset());
        this.layer = baseLayer;
        this.name = shapeStroke.getName();
        this.hidden = shapeStroke.isHidden();
        BaseKeyframeAnimation<Integer, Integer> createAnimation = shapeStroke.getColor().createAnimation();
        this.colorAnimation = createAnimation;
        // Registered with this object as listener and handed to the layer, the same way the
        // color-filter animation is registered in addValueCallback.
        createAnimation.listeners.add(this);
        baseLayer.addAnimation(createAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, AnimatableValueHolder<T> animatableValueHolder) {
        // The base class handles shared stroke properties first; only color and color filter are
        // handled here.
        super.addValueCallback(property, animatableValueHolder);
        // LottieProperty.b replaces the color animation's value callback with the given holder.
        if (property == LottieProperty.b) {
            AnimatableValueHolder<Integer> animatableValueHolder2 = this.colorAnimation.valueCallback;
            this.colorAnimation.valueCallback = (AnimatableValueHolder<Integer>) animatableValueHolder;
        } else if (property == LottieProperty.COLOR_FILTER) {
            BaseKeyframeAnimation<ColorFilter, ColorFilter> baseKeyframeAnimation = this.colorFilterAnimation;
            // The previous filter animation is removed from the layer first, so repeated calls
            // leave at most one filter animation there.
            if (baseKeyframeAnimation != null) {
                this.layer.removeAnimation(baseKeyframeAnimation);
            }
            // A null holder just clears the filter animation.
            if (animatableValueHolder == null) {
                this.colorFilterAnimation = null;
                return;
            }
            // Filter animation driven only by the callback, with no initial filter value.
            ValueCallbackAnimation valueCallbackAnimation = new ValueCallbackAnimation(animatableValueHolder, (ColorFilter) null);
            this.colorFilterAnimation = valueCallbackAnimation;
            valueCallbackAnimation.listeners.add(this);
            this.layer.addAnimation(this.colorFilterAnimation);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int i) {
        // Hidden strokes draw nothing.
        if (this.hidden) {
            return;
        }
        Paint paint = this.paint;
        BaseKeyframeAnimation<Integer, Integer> baseKeyframeAnimation = this.colorAnimation;
        // Color is evaluated for the current keyframe at every draw, so the paint tracks the
        // animation.
        paint.setColor(((IntKeyframeAnimation) baseKeyframeAnimation).getIntValue(baseKeyframeAnimation.getCurrentKeyframe(), baseKeyframeAnimation.c()));
        BaseKeyframeAnimation<ColorFilter, ColorFilter> baseKeyframeAnimation2 = this.colorFilterAnimation;
        if (baseKeyframeAnimation2 != null) {
            // Applied only when a filter callback is installed.
            this.paint.setColorFilter(baseKeyframeAnimation2.getValue());
        }
        super.draw(canvas, matrix, i);
    }

    @Override
    public String getName() {
        return this.name;
    }
}
