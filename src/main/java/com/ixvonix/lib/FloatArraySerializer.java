/*
 * Serializes float arrays through the primitive-array base class. Encoding writes each element in
 * index order. Decoding appends elements one at a time into a FloatArrayBuffer, which toBuilder
 * can seed from an existing array. empty supplies the zero-length array, and collectionSize
 * reports an array's length.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PrimitiveArraySerializer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Special cased serializer for primitive float arrays.
 */
public final class FloatArraySerializer extends PrimitiveArraySerializer implements KSerializer<float[]> {
    public static final FloatArraySerializer instance = new FloatArraySerializer();

    public FloatArraySerializer() {
        super(FloatSerializer.INSTANCE);
    }

    @Override
    public int collectionSize(Object obj) {
        float[] content = (float[]) obj;
        Intrinsics.checkNotNullParameter(content, "<this>");
        return content.length;
    }

    @Override
    public void readElement(SerialDecoder decoder, int index, Object builderObj, boolean append) {
        FloatArrayBuffer builder = (FloatArrayBuffer) builderObj;
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        float element = decoder.decodeFloatElement(descriptor, index);
        // Runs before each write at the buffer's current size, which then grows by one; the index
        // argument is not used, so elements must arrive in order. Reading three floats leaves size
        // at 3 with the values at indices 0 to 2.
        IndexedBuffer.setSizeWithDefault(builder, 0, 1, null);
        float[] fArr = builder.data;
        int i = builder.size;
        builder.size = i + 1;
        fArr[i] = element;
    }

    @Override
    public Object toBuilder(Object obj) {
        float[] content = (float[]) obj;
        Intrinsics.checkNotNullParameter(content, "<this>");
        return new FloatArrayBuffer(content);
    }

    @Override
    public void writeContent(CompositeEncoder encoder, Object content, int size) {
        float[] content1 = (float[]) content;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content1, "content");
        // With size 0 or less nothing is written. Otherwise indices 0 to size-1 are encoded, so
        // size must not exceed the array length; for size 3 the loop encodes 0, 1 and 2 and
        // returns when i2 reaches 3.
        if (size <= 0) {
            return;
        }
        int i = 0;
        while (true) {
            int i2 = i + 1;
            encoder.encodeFloatElement(descriptor, i, content1[i]);
            if (i2 >= size) {
                return;
            }
            i = i2;
        }
    }

	@Override
    public Object empty() {
        return new float[0];
    }
}
