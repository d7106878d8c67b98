/*
 * An indeterminate circular progress drawable: a stroked arc, optionally tipped by a triangular
 * arrow. A repeating 0-to-1 ValueAnimator drives the arc's trims and rotation. All drawing data
 * lives in one ArcState, which is shared with the animator's update and listener bridges.
 * applyProgress turns an animation fraction into arc trims and a canvas rotation, and draw reads
 * them back. start either shrinks a visible arc over 666 ms or begins a fresh 1332 ms cycle from
 * zero, while stop cancels the animator and resets everything. setSize converts dp sizes to pixels
 * using the display density.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Objects;

public class ProgressSpinnerDrawable extends Drawable implements Animatable {
    /**
     * The palette that updateRingColor steps through. With one entry, the next index wraps back to
     * the same black, so the blend stays constant.
     */
    public static final int[] COLORS = new int[]{
            Color.BLACK
    };

    public Resources resources;

    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final Interpolator EASE_INTERPOLATOR = new EaseInterpolator();

    public final ProgressSpinnerDrawable.ArcState state;
    public Animator animator;
    /**
     * When true, applyProgress shrinks the current arc instead of running the normal
     * grow-and-shrink cycle. start sets it when the arc is visible.
     */
    public boolean restarting;
    public float rotationOffset;
    /**
     * The canvas rotation in degrees, applied around the bounds centre in draw. It is separate
     * from ArcState.rotation, which is a fraction of a turn.
     */
    public float rotation;

    public ProgressSpinnerDrawable(Context context) {
        this.resources = Objects.requireNonNull(context).getResources();
        this.state = new ProgressSpinnerDrawable.ArcState();
        this.state.colors = COLORS;

        this.state.setColorIndex(0);
        // This 2.5 is in raw pixels; setSize later replaces it with a width scaled by density.
        this.state.strokeWidth = 2.5F;
        this.state.arcPaint.setStrokeWidth(this.state.strokeWidth);
        invalidateSelf();

        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        animator.addUpdateListener(new AnimatorUpdateBridge(this, this.state));
        // A repeat count of -1 is ValueAnimator.INFINITE, so the animator runs until it is
        // cancelled.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);

        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.addListener(new AnimatorListenerBridge(this, this.state));
        this.animator = animator;
    }

    /**
     * Turns one animation fraction into arc geometry. In the normal cycle, the end trim eases out
     * ahead of startTrimStart during the first half, then the start trim eases up behind a fixed
     * end during the second half. The arc also advances 0.21 turn per cycle, and the canvas turns
     * 216 degrees per cycle. For example, progress 0.5 with rotationOffset 0 gives a canvas
     * rotation of 108 degrees and an arc rotation of rotationStart + 0.105. Progress of exactly 1
     * changes nothing unless rotatePerSecond is set.
     */
    public void applyProgress(float progress, ArcState state, boolean rotatePerSecond) {
        if (restarting) {
            updateRingColor(progress, state);

            // For example, rotationStart 1.0 gives a target of 2.0. The start trim slides toward
            // endTrimStart - 0.01 while the end stays put, so the arc shrinks to a sliver.
            float targetRotation = (float) (Math.floor(state.rotationStart / 0.8F) + 1.0);
            state.startTrim = state.startTrimStart + (state.endTrimStart - 0.01F - state.startTrimStart)
                    * progress;
            state.endTrim = state.endTrimStart;
            state.rotation = Analytics2.interpolate(targetRotation, state.rotationStart, progress,
                    state.rotationStart);
        } else if (progress != 1F || rotatePerSecond) {
            float adjustedRotation = state.rotationStart;
            float trimStart;
            float trimEnd;
            if (progress < 0.5F) {
                trimStart = state.startTrimStart;
                trimEnd =
                        EASE_INTERPOLATOR.getInterpolation(progress / 0.5F) * 0.79F + 0.01F
                                + trimStart;
            } else {
                trimEnd = state.startTrimStart + 0.79F;
                trimStart =
                        trimEnd - ((1.0F - EASE_INTERPOLATOR.getInterpolation((progress - 0.5F) / 0.5F))
                                * 0.79F + 0.01F);
            }

            adjustedRotation += 0.20999998F * progress;
            float newRotation = 216.0F * (progress + rotationOffset);

            state.startTrim = trimStart;
            state.endTrim = trimEnd;
            state.rotation = adjustedRotation;
            rotation = newRotation;
        }
    }

    /**
     * Multiplies each dp size by the display density. For example, at density 2 a width of 3 gives
     * a 6 px stroke, and an arrow width of 12 gives 24 px, with arrow sizes truncated to int. It
     * also resets the colour to the first palette entry and does not invalidate on its own.
     */
    public final void setSizeParameters(
            float progressCircleRadius, float progressCircleWidth, float arrowWidth, float arrowHeight) {
        ProgressSpinnerDrawable.ArcState state = this.state;
        float screenDensity = resources.getDisplayMetrics().density;

        state.strokeWidth = progressCircleWidth * screenDensity;
        state.arcPaint.setStrokeWidth(state.strokeWidth);
        state.centerRadius = progressCircleRadius * screenDensity;
        state.setColorIndex(0);
        state.arrowWidth = (int) (arrowWidth * screenDensity);
        state.arrowHeight = (int) (arrowHeight * screenDensity);
    }

    public void setSize(int size) {
        // Size 0 selects the larger set (radius 11, stroke 3, arrow 12 by 6 dp); any other value
        // selects the smaller set.
        if (size == 0) {
            setSizeParameters(11F, 3F, 12F, 6F);
        } else {
            setSizeParameters(7.5F, 2.5F, 10F, 5F);
        }

        invalidateSelf();
    }

    /**
     * During the last quarter of progress, the colour is blended channel by channel from the
     * current palette entry to the next, wrapping around. Before that it is the current entry. For
     * example, progress 0.875 gives colorProgress 0.5, which is halfway between the two.
     */
    public void updateRingColor(float interpolatedTime, ProgressSpinnerDrawable.ArcState state) {
        if (interpolatedTime > 0.75f) {
            float colorProgress = (interpolatedTime - 0.75f) / 0.25f;
            int[] colors = state.colors;
            int startingColor = colors[state.colorIndex];
            int endingColor = colors[(state.colorIndex + 1) % colors.length];
            int startingA = (startingColor >> 24) & 0xff;
            int startingR = (startingColor >> 16) & 0xff;
            int startingG = (startingColor >> 8) & 0xff;
            int startingB = startingColor & 0xff;

            int endingA = (endingColor >> 24) & 0xff;
            int endingR = (endingColor >> 16) & 0xff;
            int endingG = (endingColor >> 8) & 0xff;
            int endingB = endingColor & 0xff;
            // Shift binds more loosely than +, so each channel's sum is shifted as a whole; the
            // int cast truncates the blended part toward zero.
            int a = startingA + (int) (colorProgress * (endingA - startingA)) << 24;
            int r = startingR + (int) (colorProgress * (endingR - startingR)) << 16;
            int g = startingG + (int) (colorProgress * (endingG - startingG)) << 8;
            int b = startingB + (int) (colorProgress * (endingB - startingB));
            state.currentColor = a | r | g | b;

        } else {
            state.currentColor = state.colors[state.colorIndex];
        }
    }

    @Override
    public void draw(Canvas c) {
        Rect bounds = getBounds();
        c.save();
        c.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ProgressSpinnerDrawable.ArcState state = this.state;
        RectF arcBounds = state.arcBounds;
        // This is the radius to the middle of the stroke plus half the stroke. For example,
        // centerRadius 20 and stroke 6 give 23.
        float arcRadius = state.centerRadius + state.strokeWidth / 2F;
        // For example, 100 by 80 bounds, a stroke of 6 and an arrow width of 10 at scale 1 give 40
        // - max(5, 3) = 35.
        if (state.centerRadius <= 0f) {
            // If centerRadius is <= 0, just fit the progress spinner in the drawable's bounds.
            arcRadius =
                    Math.min(bounds.width(), bounds.height()) / 2.0f
                            - Math.max((state.arrowWidth * state.arrowScale) / 2.0f, state.strokeWidth / 2.0f);
        }
        arcBounds.set(
                bounds.centerX() - arcRadius,
                bounds.centerY() - arcRadius,
                bounds.centerX() + arcRadius,
                bounds.centerY() + arcRadius);
        // Trims and rotation are fractions of a turn, so 0.25 becomes 90 degrees. The rotation
        // cancels out of the sweep, leaving only the gap between the trims.
        float startAngle = (state.startTrim + state.rotation) * 360F;
        float endAngle = (state.endTrim + state.rotation) * 360F;
        float sweepAngle = endAngle - startAngle;

        state.arcPaint.setColor(state.currentColor);
        state.arcPaint.setAlpha(state.alpha);

        // The transparent circle is drawn half a stroke inside the arc's radius. The bounds are
        // then grown back so the arc uses the original rectangle.
        float inset = state.strokeWidth / 2F;
        arcBounds.inset(inset, inset);
        c.drawCircle(
                arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2F, state.circlePaint);
        arcBounds.inset(-inset, -inset);
        c.drawArc(arcBounds, startAngle, sweepAngle, false, state.arcPaint);

        if (state.arrowShown) {
            // The path is created once and then reused on every frame. The EVEN_ODD fill set at
            // creation survives, because Path.reset does not change the fill type.
            if (state.arrowPath == null) {
                state.arrowPath = new Path();
                state.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                state.arrowPath.reset();
            }
            float halfCircle = Math.min(arcBounds.width(), arcBounds.height()) / 2;
            float arrowScaleOver2 = (state.arrowWidth * state.arrowScale) / 2F;
            state.arrowPath.moveTo(0, 0);
            state.arrowPath.lineTo(state.arrowWidth * state.arrowScale, 0);
            state.arrowPath.lineTo(
                    (state.arrowWidth * state.arrowScale) / 2,
                    state.arrowHeight * state.arrowScale);
            // The triangle is built at the origin, then moved so it is centred horizontally on the
            // arc's rightmost point and lowered by half a stroke. The canvas rotation below
            // carries it round to the end trim's angle.
            state.arrowPath.offset(
                    halfCircle + arcBounds.centerX() - arrowScaleOver2,
                    arcBounds.centerY() + state.strokeWidth / 2F);
            state.arrowPath.close();
            state.arrowPaint.setColor(state.currentColor);
            state.arrowPaint.setAlpha(state.alpha);
            c.save();
            c.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            c.drawPath(state.arrowPath, state.arrowPaint);
            c.restore();
        }
        c.restore();
    }

    @Override
    public int getAlpha() {
        return state.alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        state.alpha = alpha;
        invalidateSelf();
    }

    /**
     * Only the arc paint receives the filter; the arrow and circle paints are left as they are.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.arcPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * Captures the current trims and rotation as the starting point. If the trims differ, the arc
     * is visible, so restarting is set and a 666 ms pass runs. Otherwise everything is reset to
     * zero with colour index 0, and a 1332 ms cycle runs. The animator is cancelled first, so the
     * captured values are not changed by a pending update.
     */
    @Override
    public void start() {
        animator.cancel();
        this.state.startTrimStart = this.state.startTrim;
        this.state.endTrimStart = this.state.endTrim;
        this.state.rotationStart = this.state.rotation;

        if (this.state.endTrimStart != this.state.startTrimStart) {
            restarting = true;
            this.animator.setDuration(666L);
            animator.start();
        } else {
            this.state.setColorIndex(0);
            this.state.startTrimStart = 0F;
            this.state.endTrimStart = 0F;
            this.state.rotationStart = 0F;
            this.state.startTrim = 0F;
            this.state.endTrim = 0F;
            this.state.rotation = 0F;
            this.animator.setDuration(1332L);
            animator.start();
        }
    }

    /**
     * Cancels before resetting, so no later animator update overwrites the zeroed values. It also
     * hides the arrow and clears the canvas rotation.
     */
    @Override
    public void stop() {
        this.animator.cancel();
        this.rotation = 0F;
        this.state.setArrowShown(false);
        this.state.setColorIndex(0);
        this.state.startTrimStart = 0F;
        this.state.endTrimStart = 0F;
        this.state.rotationStart = 0F;
        this.state.startTrim = 0F;
        this.state.endTrim = 0F;
        this.state.rotation = 0F;
        invalidateSelf();
    }

    /**
     * Mutable drawing state shared by the drawable and its animator bridges. Trims and rotation
     * are fractions of a full turn, and the fields ending in Start hold the values captured by
     * start for interpolation.
     */
    public static class ArcState {
        public final RectF arcBounds = new RectF();
        public final Paint arcPaint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint circlePaint = new Paint();
        public boolean arrowShown;
        public float startTrim = 0F;
        public float endTrim = 0F;
        public float rotation = 0F;
        public float strokeWidth = 5F;
        public float startTrimStart;
        public float endTrimStart;
        public float rotationStart;
        public float centerRadius;
        public int arrowWidth;
        public int arrowHeight;
        /**
         * Scales the arrow's width and height in draw and in the radius fallback.
         */
        public float arrowScale = 1F;
        public int alpha = 255;
        public int currentColor;
        public int colorIndex;
        public int[] colors;
        public Path arrowPath;

        public ArcState() {
            arcPaint.setStrokeCap(android.graphics.Paint.Cap.SQUARE);
            arcPaint.setAntiAlias(true);
            arcPaint.setStyle(android.graphics.Paint.Style.STROKE);

            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);

            circlePaint.setColor(Color.TRANSPARENT);
        }

        /**
         * colors must be assigned before this is called, and index must lie within it, or the
         * lookup throws.
         */
        public void setColorIndex(int index) {
            colorIndex = index;
            currentColor = colors[colorIndex];
        }

        public void setArrowShown(boolean show) {
            if (arrowShown != show) {
                arrowShown = show;
            }
        }
    }
}
