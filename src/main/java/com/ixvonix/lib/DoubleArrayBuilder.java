/*
 * Growable buffer of doubles. The constructor adopts the given array as content, records its
 * length as the logical size and reserves room for at least 10 values. getBuffer then hands out a
 * copy trimmed to that size.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleArrayBuilder extends IndexedBuffer<double[]> {
    public double[] data;
    public int size;

    public DoubleArrayBuilder(double[] dArr) {
        Intrinsics.checkNotNullParameter(dArr, "bufferWithData");
        this.data = dArr;
        this.size = dArr.length;
        // Example: a 3-element input keeps size 3, but the backing array grows to length 10.
        setSize(10);
    }

    @Override
    public Object getBuffer() {
        double[] dArr = this.data;
        int size2 = getSize();
        // Returns a fresh copy, so callers can't alter data through it; copyOf truncates or
        // zero-pads to size2.
        double[] copyOf = Arrays.copyOf(dArr, size2);
        Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
        return copyOf;
    }

    @Override
    public void setSize(int i) {
        double[] dArr = this.data;
        if (dArr.length < i) {
            // Growth at least doubles. Length 4 with request 6 gives 8, and request 20 gives 20.
            // An empty array with request 10 gives 10, since 0 * 2 is 0.
            int length = dArr.length * 2;
            if (i <= length) {
                i = length;
            }
            double[] copyOf = Arrays.copyOf(dArr, i);
            Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
            this.data = copyOf;
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }
}
