/*
 * Growable float array used as an indexed buffer. data is the backing store and size is the count
 * of valid entries. getBuffer returns a copy trimmed to size.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class FloatArrayBuffer extends IndexedBuffer<float[]> {
    public float[] data;
    public int size;

    public FloatArrayBuffer(float[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.data = bufferWithData;
        this.size = bufferWithData.length;
        // Ensures room for at least ten floats, while size keeps the input array's length.
        setSize(10);
    }

    @Override
    public float[] getBuffer() {
        int size = this.size;
        float[] data = this.data;
        // Returning a copy means callers cannot write into the backing array.
        float[] copyOf = java.util.Arrays.copyOf(data, size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
        return copyOf;
    }

    @Override
    public void setSize(int capacity) {
        // Only grows the array, and the size field is left unchanged.
        if (data.length < capacity) {
            float[] data = this.data;
            // Capacity grows to at least double. With length 4 and capacity 10, doubling gives 8,
            // and since 10 >= 8 the new length is 10. With length 6, the new length is 12.
            int newSize = data.length * 2;
            if (capacity >= newSize) {
                newSize = capacity;
            }
            float[] copyOf = java.util.Arrays.copyOf(data, newSize);
            Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
            this.data = copyOf;
        }
    }

    @Override
    public int getSize() {
        return size;
    }
}
