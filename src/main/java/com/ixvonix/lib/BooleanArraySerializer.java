/*
 * Serializes boolean arrays on top of the primitive-array base, using the boolean element
 * serializer. Decoding fills a BooleanArrayBuilder one element at a time, and encoding writes the
 * first size elements by their index.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PrimitiveArraySerializer;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanArraySerializer extends PrimitiveArraySerializer implements KSerializer<boolean[]> {
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer();

    public BooleanArraySerializer() {
        super(BooleanSerializer.INSTANCE);
    }
    /**
     * Returns the array's length as its size.
     */
    @Override
    public int e(Object obj) {
        boolean[] array = (boolean[]) obj;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    /**
     * Decodes element i as a boolean and then appends it to the builder.
     * IndexedBuffer.setSizeWithDefault is called with 1 before the write, because buffer is
     * indexed directly at position. Position then moves up by one, so with position 3 the value
     * goes to buffer[3] and position becomes 4.
     */
    @Override
    public void h(SerialDecoder serialDecoder, int i, Object obj, boolean flag) {
        BooleanArrayBuilder booleanArrayBuilder = (BooleanArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(serialDecoder, "decoder");
        Intrinsics.checkNotNullParameter(booleanArrayBuilder, "builder");
        boolean value = serialDecoder.decodeBooleanElement(descriptor, i);
        IndexedBuffer.setSizeWithDefault(booleanArrayBuilder, 0, 1, null);
        boolean[] buffer = booleanArrayBuilder.buffer;
        int position = booleanArrayBuilder.position;
        booleanArrayBuilder.position = position + 1;
        buffer[position] = value;
    }

    /**
     * Wraps an existing array in a new builder.
     */
    @Override
    public Object i(Object obj) {
        boolean[] array = (boolean[]) obj;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return new BooleanArrayBuilder(array);
    }

    /**
     * Writes elements 0 to size - 1 in order, each under its own index. If size is larger than the
     * array length, the indexing throws.
     */
    @Override
    public void m(CompositeEncoder compositeEncoder, Object obj, int size) {
        boolean[] array = (boolean[]) obj;
        Intrinsics.checkNotNullParameter(compositeEncoder, "encoder");
        Intrinsics.checkNotNullParameter(array, "content");
        for (int i = 0; i < size; i++) {
            compositeEncoder.encodeBooleanElement(descriptor, i, array[i]);
        }
    }

    /**
     * An empty array, the value when there are no elements.
     */
    @Override
    public Object l() {
        return new boolean[0];
    }

}
