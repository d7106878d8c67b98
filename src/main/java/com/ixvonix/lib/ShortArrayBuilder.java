/*
 * Builds a short array from a backing buffer and a used count: ensureCapacity grows the buffer,
 * and build returns a copy cut to the count.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ShortArrayBuilder extends IndexedBuffer<short[]> {
    public short[] buffer;
    public int size;

    public ShortArrayBuilder(short[] sArr) {
        Intrinsics.checkNotNullParameter(sArr, "bufferWithData");
        this.buffer = sArr;
        this.size = sArr.length;
        // The whole input counts as data, and capacity then grows to at least 10, so an empty
        // input gives 10 slots and size 0.
        ensureCapacity(10);
    }

    @Override // com.ixvonix.lib.IndexedBuffer
    public Object build() {
        short[] copyOf = Arrays.copyOf(this.buffer, this.size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
        return copyOf;
    }

    @Override // com.ixvonix.lib.IndexedBuffer
    public void ensureCapacity(int i2) {
        short[] buffer2 = this.buffer;
        if (buffer2.length < i2) {
            // Capacity becomes the larger of the request and twice the length: a length of 4 asked
            // for 10 gets 10, and a length of 6 asked for 7 gets 12.
            int length = buffer2.length * 2;
            if (i2 < length) {
                i2 = length;
            }
            short[] copyOf = Arrays.copyOf(buffer2, i2);
            Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
            this.buffer = copyOf;
        }
    }

    @Override // com.ixvonix.lib.IndexedBuffer
    public int getSize() {
        return this.size;
    }
}
