/*
 * Material corner size that ignores the shape bounds and always returns the stored size.
 */
package com.ixvonix.lib;

import android.graphics.RectF;

import java.util.Arrays;
import com.google.android.material.shape.CornerSize;

public final class FixedCornerSize implements CornerSize {

    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return this.size;
    }

    /**
     * Sizes are compared with ==, so two instances holding 4f are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FixedCornerSize)) {
            return false;
        } else {
            FixedCornerSize f = (FixedCornerSize) o;
            return f.size == this.size;
        }
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array holding the boxed size.
        return Arrays.hashCode(new Object[]{this.size});
    }
}
