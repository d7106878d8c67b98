/*
 * Collects booleans in a growable array whose capacity can exceed its logical length. data is the
 * storage and size is the count of meaningful entries. getBuffer returns a copy trimmed to size,
 * while setSize only enlarges capacity and leaves size unchanged.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanArrayBuilder extends IndexedBuffer<boolean[]>
{
    public boolean[] data;
    public int size;
    
    public BooleanArrayBuilder(final boolean[] data) {
        super();
        Intrinsics.checkNotNullParameter(data, "bufferWithData");
        this.data = data;
        // Every element of the initial array counts, so size starts at the full input length.
        this.size = data.length;
        // Requests a capacity of 10 up front; an input with 10 or more elements is left as it is.
        this.setSize(10);
    }
    
    @Override
    public Object getBuffer() {
        final boolean[] data = this.data;
        final int size = this.size;
        // Copies only the first size entries, so spare capacity is not exposed and callers cannot
        // alter the internal array.
        final boolean[] copy = Arrays.copyOf(data, size);
        Intrinsics.checkNotNullExpressionValue(copy, "java.util.Arrays.copyOf(this, newSize)");
        return copy;
    }
    
    @Override
    public int getSize() {
        return this.size;
    }
    
    // Grows the backing array to at least the given capacity, doubling when that is larger.
    @Override
    public void setSize(final int size) {
        final boolean[] data = this.data;
        if (data.length < size) {
            final int n = data.length * 2;
            boolean[] copy;
            // Example: with length 4, a request for 5 gives 8 because doubling is larger, and a
            // request for 20 gives 20.
            if (size < n) {
                copy = Arrays.copyOf(data, n);
            }
            else {
                copy = Arrays.copyOf(data, size);
            }
            Intrinsics.checkNotNullExpressionValue(copy, "java.util.Arrays.copyOf(this, newSize)");
            this.data = copy;
        }
    }
}
