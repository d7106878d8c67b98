/*
 * Draws a Lottie stroke painted with a linear or radial gradient. Three keyframe animations drive
 * it: gradient colors, start point and end point. Each draw rounds the three animations' progress
 * to a step count and combines them into a cache key. It then reuses the cached shader for that
 * key, or builds one from the current values and stores it. It sets the parent matrix on the
 * shader and defers to the base stroke drawing. A GRADIENT_COLOR value callback can replace the
 * color array. All animations register this object as a listener and are added to the layer so the
 * layer advances them.
 */
package com.ixvonix.lib;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.content.BaseStrokeContent;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

public class GradientStrokeContent extends BaseStrokeContent {
    public final String name;
    public final GradientType gradientType;
    /**
     * There is one shader cache per gradient type, and each is keyed by getCacheKey's result. Only
     * the cache matching gradientType is ever used.
     */
    public final LongSparseMap<LinearGradient> linearGradientCache = new LongSparseMap<>(10);
    public final LongSparseMap<RadialGradient> radialGradientCache = new LongSparseMap<>(10);
    public final RectF bounds = new RectF();
    public final boolean hidden;
    public final int colorStepCount;
    public final BaseKeyframeAnimation<GradientColor, GradientColor> colorsAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;
    public ValueCallbackAnimation colorCallbackAnimation;

    public GradientStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientStroke stroke) {
        super(lottieDrawable, layer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(),
            stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(),
            stroke.getDashOffset());
        this.name = stroke.getName();
        this.gradientType = stroke.getGradientType();
        this.hidden = stroke.isHidden();

        // The number of progress steps is the duration divided by 32, truncated. A duration of
        // 3200 gives 100 steps. Anything under 32 gives 0, so every key is 17 and one shader
        // serves all frames.
        this.colorStepCount = (int) (lottieDrawable.composition.getDuration() / 32f);
        colorsAnimation = stroke.getGradientColor().createAnimation();
        // Registering as a listener lets each of these animations report value changes back to
        // this content. Adding it to the layer lets the layer drive its progress.
        colorsAnimation.listeners.add(this);
        layer.addAnimation(colorsAnimation);

        startPointAnimation = stroke.getStartPoint().createAnimation();
        startPointAnimation.listeners.add(this);
        layer.addAnimation(startPointAnimation);

        endPointAnimation = stroke.getEndPoint().createAnimation();
        endPointAnimation.listeners.add(this);
        layer.addAnimation(endPointAnimation);
    }

    /**
     * Without a color callback, the given array is returned untouched. With one, the callback's
     * boxed colors are copied into the same array when the lengths match. Otherwise they go into a
     * fresh array of the callback's length, so the colors array can end up a different length from
     * positions.
     */
    public final int[] copyColors(int[] colors) {
        if (colorCallbackAnimation != null) {
            Integer[] callbackColors = (Integer[]) colorCallbackAnimation.getValue();
            if (colors.length == callbackColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }
        return colors;
    }

    @Override public <T> void addValueCallback(T property, AnimatableValueHolder<T> callback) {
        // The base class handles every other property. Only GRADIENT_COLOR gets extra handling
        // here.
        super.addValueCallback(property, callback);
        if (property == LottieProperty.GRADIENT_COLOR) {
            if (colorCallbackAnimation != null) {
                // Any earlier color callback animation is taken off the layer first, so replacing
                // a callback never leaves two of them driven.
                layer.removeAnimation(colorCallbackAnimation);
            }
            if (callback == null) {
                // A null callback removes the color override, and copyColors falls back to the
                // gradient's own colors.
                colorCallbackAnimation = null;
            } else {
                // The wrapper's fixed value is null, so the callback's updateValue receives null
                // as both its start and end value.
                colorCallbackAnimation = new ValueCallbackAnimation(callback, null);
                colorCallbackAnimation.listeners.add(this);
                layer.addAnimation(colorCallbackAnimation);
            }
        }
    }

    // Gradients are cached per quantized progress of the three animations.
    public final int getCacheKey() {
        // Each progress is scaled to the step count and rounded. With 100 steps, progress 0.256
        // becomes 26.
        int startPointProgress = Math.round(startPointAnimation.progress * colorStepCount);
        int endPointProgress = Math.round(endPointAnimation.progress * colorStepCount);
        int colorProgress = Math.round(colorsAnimation.progress * colorStepCount);
        // The key is a product, not a sum. A zero component is skipped so that it does not zero
        // out the whole key. For example, steps 2, 0 and 3 give 17 × 31 × 2 = 1054, then 1054 × 31
        // × 3 = 98022.
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden strokes return before any bounds or shader work.
        if (hidden) {
            return;
        }

        getBounds(bounds, parentMatrix, false);
        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            int cacheKey = getCacheKey();
            shader = linearGradientCache.get(cacheKey);
            // Current values are read only on a cache miss. A cache hit reuses the shader built
            // when that key was first seen.
            if (shader == null) {
                PointF startPoint = startPointAnimation.getValue();
                PointF endPoint = endPointAnimation.getValue();
                GradientColor gradientColor = colorsAnimation.getValue();
                int[] colors = copyColors(gradientColor.getColors());
                float[] positions = gradientColor.getPositions();
                shader =
                    new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
                linearGradientCache.put(cacheKey, (LinearGradient) shader);
            }
        } else {
            int cacheKey = getCacheKey();
            shader = radialGradientCache.get(cacheKey);
            if (shader == null) {
                PointF startPoint = startPointAnimation.getValue();
                PointF endPoint = endPointAnimation.getValue();
                GradientColor gradientColor = colorsAnimation.getValue();
                int[] colors = copyColors(gradientColor.getColors());
                float[] positions = gradientColor.getPositions();
                float x = startPoint.x;
                float y = startPoint.y;
                // The radius is the distance from the start point to the end point. A start of
                // (0,0) and an end of (3,4) give a radius of 5.
                float r = (float) Math.hypot(endPoint.x - x, endPoint.y - y);
                shader = new RadialGradient(x, y, r, colors, positions, Shader.TileMode.CLAMP);
                radialGradientCache.put(cacheKey, (RadialGradient) shader);
            }
        }
        // A cached shader is shared across draws with different transforms, so its local matrix is
        // reset on every draw.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        // The base drawing then strokes the path with the paint that now carries this shader.
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override public String getName() {
        return name;
    }
}
