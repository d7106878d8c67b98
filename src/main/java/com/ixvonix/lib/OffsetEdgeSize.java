/*
 * A corner size that adds a fixed offset to another corner size, clamped so it never goes below
 * zero.
 */
package com.ixvonix.lib;

import android.graphics.RectF;

import java.util.Arrays;
import com.google.android.material.shape.CornerSize;

public final class OffsetEdgeSize implements CornerSize {

    public final CornerSize wrapped;
    public final float offset;

    public OffsetEdgeSize(float offset, CornerSize wrapped) {
        // Nested wrappers are flattened by adding up their offsets, e.g. offset 2 around an offset
        // of 3 around a base becomes one offset of 5 around that base.
        while (wrapped instanceof OffsetEdgeSize) {
            offset += ((OffsetEdgeSize) wrapped).offset;
            wrapped = ((OffsetEdgeSize) wrapped).wrapped;
        }
        this.wrapped = wrapped;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        // With a base of 4 and an offset of -6 this returns 0, not -2.
        return Math.max(0.0f, this.wrapped.getCornerSize(bounds) + this.offset);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OffsetEdgeSize)) {
            return false;
        }
        OffsetEdgeSize that = (OffsetEdgeSize) other;
        // Two sizes are equal only when the wrapped sizes are equal and the offsets match exactly.
        return this.wrapped.equals(that.wrapped) && this.offset == that.offset;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.wrapped, Float.valueOf(this.offset)});
    }
}
