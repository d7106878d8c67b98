/*
 * ConstraintLayout that inflates its own layout, paints a white, fully rounded background, and
 * places its children on a circle around the circle_center child using circle constraints with a
 * radius read from attributes. Adding or removing a child posts one rearrangement through the
 * view's handler, removing any pending one first so bursts of changes collapse into a single pass;
 * onFinishInflate arranges once directly.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.R;

/**
 * View group that lays out its children in a circle around the child with the id
 * {@code circle_center}. Children tagged {@code "skip"} are left in place.
 *
 * <p>The radius of the circle comes from the {@code materialCircleRadius} attribute.
 */
public class RadialViewGroup extends ConstraintLayout {
    public MaterialShapeDrawable shapeDrawable;
    public int circleRadius;

    public RadialViewGroup(Context context) {
        this(context, null);
    }

    public RadialViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(MaterialLayout.material_radial_view_group, this);

        shapeDrawable = new MaterialShapeDrawable();
        // A relative size of 0.5 on every corner rounds each side fully.
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5f);
        ShapeAppearance.Builder builder = new ShapeAppearance.Builder(shapeDrawable.drawableState.shapeAppearance);
        builder.topLeftCornerSize = cornerSize;
        builder.topRightCornerSize = cornerSize;
        builder.bottomRightCornerSize = cornerSize;
        builder.bottomLeftCornerSize = cornerSize;
        // The rebuilt appearance is assigned, then invalidateSelf redraws with it.
        shapeDrawable.drawableState.shapeAppearance = builder.build();
        shapeDrawable.invalidateSelf();
        int backgroundColor = Color.WHITE;
        shapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
        setBackground(shapeDrawable);

        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, R.styleable.RadialViewGroup, defStyleAttr, 0);

        // Zero when the attribute is absent, which puts the children on the center.
        circleRadius =
                a.getDimensionPixelSize(R.styleable.RadialViewGroup_materialCircleRadius, 0);

        a.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // ConstraintSet keys constraints by id, so every child needs one.
        if (child.getId() == NO_ID) {
            child.setId(generateViewId());
        }

        Handler handler = getHandler();

        // Before attach there is no handler and nothing is posted; onFinishInflate covers inflated
        // children.
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    /**
     * Arranges the children in a circle around the {@code circle_center} view.
     */
    public void arrangeChildrenInCircle() {
        int childCount = getChildCount();
        // Starts at 1 to leave the circle_center child out of the count.
        int skippedCount = 1;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Skip-tagged children are also left out of the angle division.
            if ("skip".equals(child.getTag())) {
                skippedCount++;
            }
        }

        ConstraintSetCompat constraintSet = new ConstraintSetCompat();
        constraintSet.cloneFrom(this);

        // Example: circle_center plus four untagged children gives 5 - 1 = 4 slots, so 90 degrees
        // each and angles 0, 90, 180 and 270 in child order.
        float degreesPerView = 360f / (childCount - skippedCount);
        float degree = 0f; // angle of the first arranged child

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // The center and skip-tagged children keep their existing constraints.
            if (child.getId() == MaterialId.circle_center || "skip".equals(child.getTag())) {
                continue;
            }

            // Assign the correct degree and distance (aka radius) to each child
            int id = child.getId();
            ConstraintSetCompat.Layout layout = constraintSet.getConstraint(id).layout;
            layout.circleConstraint = MaterialId.circle_center;
            layout.circleRadius = circleRadius;
            layout.circleAngle = degree;
            degree += degreesPerView;
        }

        constraintSet.applyTo(this, true);
        setConstraintSet(null);
        requestLayout();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        arrangeChildrenInCircle();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        Handler handler = getHandler();

        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    /**
     * Recolors the shape's fill instead of replacing the rounded background.
     */
    @Override
    public void setBackgroundColor(int color) {
        shapeDrawable.setFillColor(ColorStateList.valueOf(color));
    }

    /**
     * Field initializers run right after the superclass constructor, so this exists before the
     * constructor's inflate calls addView.
     */
    public final Runnable updateRunnable =
            new Runnable() {
                @Override
                public void run() {
                    arrangeChildrenInCircle();
                }
            };
}
