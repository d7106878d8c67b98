/*
 * Extends a ShapePath with a line to the given x at height zero.
 */
package com.ixvonix.lib;

import com.google.android.material.shape.ShapePath;

public class PathPointBuilder {
    public void addPoint(float x, float y, float z, ShapePath target) {
        target.lineTo(x, 0.0F);
    }
}
