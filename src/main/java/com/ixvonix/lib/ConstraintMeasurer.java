/*
 * Pins a widget whose horizontal or vertical behaviour code is 4 to the container's edges, less
 * its margins. For each such axis it creates solver variables for the two anchors on the
 * EquationSystem and fixes them with equalities. It also writes the same position and size
 * straight onto the widget. hasFlag is a separate bit test.
 */
package com.ixvonix.lib;

import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

public class ConstraintMeasurer {

    public static boolean[] sizeFlags = new boolean[3];

    public static void measureWidget(ConstraintWidgetContainer constraintLayout, EquationSystem measure, LayoutWidget widget) {
        // Both resolutions start at -1, so an axis not handled below reports as unresolved; a
        // handled axis is set to 2.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;

        // Skipped when the container's own horizontal behaviour is 2. For example, a container
        // width of 1000 with margins 16 and 24 gives anchors 16 and 976 and a width of 960.
        if (constraintLayout.dimensionBehaviors[0] != 2
                && widget.dimensionBehaviors[0] == 4) {
            int marginLeft = widget.leftAnchor.margin;
            int right = constraintLayout.getWidth() - widget.rightAnchor.margin;
            widget.leftAnchor.variable = measure.createVariable(widget.leftAnchor);
            widget.rightAnchor.variable = measure.createVariable(widget.rightAnchor);
            measure.addEquality(widget.leftAnchor.variable, marginLeft);
            measure.addEquality(widget.rightAnchor.variable, right);
            widget.horizontalResolution = 2;
            widget.x = marginLeft;
            widget.width = right - marginLeft;
            // The width is raised to minWidth, but the anchor equalities keep the unclamped edges.
            if (widget.width < widget.minWidth) {
                widget.width = widget.minWidth;
            }
        }

        if (constraintLayout.dimensionBehaviors[1] != 2
                && widget.dimensionBehaviors[1] == 4) {
            int marginTop = widget.topAnchor.margin;
            int bottom = constraintLayout.getHeight() - widget.bottomAnchor.margin;
            widget.topAnchor.variable = measure.createVariable(widget.topAnchor);
            widget.bottomAnchor.variable = measure.createVariable(widget.bottomAnchor);
            measure.addEquality(widget.topAnchor.variable, marginTop);
            measure.addEquality(widget.bottomAnchor.variable, bottom);
            // A baseline is fixed at the top margin plus baselineDistance when that distance is
            // positive or the visibility value is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                widget.baselineAnchor.variable = measure.createVariable(widget.baselineAnchor);
                measure.addEquality(widget.baselineAnchor.variable, widget.baselineDistance + marginTop);
            }
            widget.verticalResolution = 2;
            widget.y = marginTop;
            widget.height = bottom - marginTop;
            if (widget.height < widget.minHeight) {
                widget.height = widget.minHeight;
            }
        }
    }

    /**
     * True when every bit of byte2 is set in byte1. hasFlag(6, 2) is true and hasFlag(6, 3) is
     * false; a byte2 of 0 always gives true.
     */
    public static final boolean hasFlag(int byte1, int byte2) {
        return (byte1 & byte2) == byte2;
    }
}
