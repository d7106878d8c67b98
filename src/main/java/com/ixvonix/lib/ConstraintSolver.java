/*
 * Measures ConstraintLayout widgets for a container. measure copies a child's size and behaviours
 * into one reused MeasureParams, hands it to the layout's measurer callback, and writes the
 * results back onto the child. measureWithDimensions sets the container's size, clamped up to its
 * minimum, then lays out the children. collectMatchConstraints gathers children with a width or
 * height behaviour of 3 and invalidates the container's graph. Because measureParams is a single
 * shared object, measure calls must not overlap.
 */
package com.ixvonix.lib;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

public class ConstraintSolver {

    /**
     * Scratch values for one measure call: width, height, behaviours and passCount are inputs,
     * while measuredWidth, measuredHeight, baseline, measured and needsVerticalPass are filled in
     * by the callback.
     */
    public static class MeasureParams {
        public int width;
        public int height;
        public int widthBehaviour;
        public int heightBehaviour;
        public int baseline;
        public boolean measured;
        public boolean needsVerticalPass;
        public int measuredWidth;
        public int measuredHeight;
        public int passCount;
    }
    public interface MeasureCallback {
    }

    public final ArrayList<ConstraintWidget> measuredChildren = new ArrayList<>();
    public ConstraintWidgetContainer layout;
    public MeasureParams measureParams = new MeasureParams();

    public ConstraintSolver(ConstraintWidgetContainer layout) {
        this.layout = layout;
    }

    public final boolean measure(MeasureCallback widget, ConstraintWidget child, int passCount) {
        measureParams.widthBehaviour = child.getHorizontalBehavior();
        measureParams.heightBehaviour = child.getVerticalBehavior();
        measureParams.width = child.getWidth();
        measureParams.height = child.getHeight();
        measureParams.measured = false;
        measureParams.passCount = passCount;
        // Behaviour 3 marks a dimension set by constraints; with a positive dimension ratio, it is
        // rewritten to 1 below when the child's matching dimensionBehaviours entry is 4.
        boolean matchWidth = measureParams.widthBehaviour == 3;
        boolean matchHeight = measureParams.heightBehaviour == 3;
        boolean ratioW = matchWidth && child.dimensionRatio > 0;
        boolean ratioH = matchHeight && child.dimensionRatio > 0;
        if (ratioW && child.dimensionBehaviours[0] == 4) {
            measureParams.widthBehaviour = 1;
        }
        if (ratioH && child.dimensionBehaviours[1] == 4) {
            measureParams.heightBehaviour = 1;
        }
        ((ConstraintLayout.b) widget).b(child, measureParams);
        child.setMeasuredWidth(measureParams.measuredWidth);
        child.setMeasuredHeight(measureParams.measuredHeight);
        child.needsVerticalPass = measureParams.needsVerticalPass;
        child.setBaseline(measureParams.baseline);
        // passCount is reset after the callback so the shared params do not carry it into the next
        // call.
        measureParams.passCount = 0;
        return measureParams.measured;
    }

    public final void measureWithDimensions(ConstraintWidgetContainer container,
                                               int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        // Minimums are reset while the size is assigned and restored afterwards. The checks below
        // compare against container.minWidth and minHeight after this reset, not against the saved
        // values.
        container.setMinWidth(0);
        container.setMinHeight(0);
        container.width = width;
        if (width < container.minWidth) {
            container.width = container.minWidth;
        }
        container.height = height;
        if (height < container.minHeight) {
            container.height = container.minHeight;
        }
        container.setMinWidth(minWidth);
        container.setMinHeight(minHeight);
        layout.layoutChildren();
    }

    public void collectMatchConstraints(ConstraintWidgetContainer container) {
        measuredChildren.clear();
        final int childCount = container.children.size();
        for (int i = 0; i < childCount; i++) {
            final ConstraintWidget child = container.children.get(i);
            if (child.getHorizontalBehavior() == 3 ||
                child.getVerticalBehavior() == 3) {
                measuredChildren.add(child);
            }
        }
        container.invalidateGraph();
    }
}
