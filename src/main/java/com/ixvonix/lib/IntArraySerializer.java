/*
 * Serializes int arrays for kotlinx.serialization through the PrimitiveArraySerializer template.
 * That base class drives the work: on encode it takes the size from collectionSize and passes it
 * to writeContent, and on decode it wraps an array with toBuilder or starts from empty, then calls
 * readElement once for each index. Each read value is appended to the builder.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.IntArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;
import kotlin.jvm.internal.Intrinsics;

public final class IntArraySerializer extends PrimitiveArraySerializer implements KSerializer<int[]> {
    /**
     * One shared instance is enough, since the serializer keeps no state of its own beyond what
     * the base class sets up.
     */
    public static final IntArraySerializer INSTANCE = new IntArraySerializer();

    public IntArraySerializer() {
        // IntSerializer supplies the element serializer that the base class uses to build the
        // array descriptor read below.
        super(IntSerializer.INSTANCE);
        KotlinUtils.initHelper(Helper.INSTANCE);
    }

    @Override
    public int collectionSize(Object obj) {
        int[] iArr = (int[]) obj;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        return iArr.length;
    }

    /**
     * Decodes the int at index i and appends it to the builder. If position is 3, the capacity
     * grows to at least 4, the value goes into data[3] and position becomes 4.
     */
    @Override
    public void readElement(SerialDecoder serialDecoder, int i, Object obj, boolean z) {
        IntArrayBuilder intArrayBuilder = (IntArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(serialDecoder, "decoder");
        Intrinsics.checkNotNullParameter(intArrayBuilder, "builder");
        int decodeIntElement = serialDecoder.decodeIntElement(descriptor, i);
        // Capacity must be ensured before the raw array is read, because the builder may swap in a
        // larger data array.
        intArrayBuilder.ensureCapacity$kotlinx_serialization_core(intArrayBuilder.getPosition$kotlinx_serialization_core() + 1);
        int[] iArr = intArrayBuilder.data;
        int i2 = intArrayBuilder.position;
        intArrayBuilder.position = i2 + 1;
        iArr[i2] = decodeIntElement;
    }

    @Override
    public Object toBuilder(Object obj) {
        int[] iArr = (int[]) obj;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        // Existing contents are wrapped so that decoding into a known array keeps its values and
        // appends after them.
        return new IntArrayBuilder(iArr);
    }

    @Override
    public void writeContent(CompositeEncoder compositeEncoder, Object obj, int i) {
        int[] iArr = (int[]) obj;
        Intrinsics.checkNotNullParameter(compositeEncoder, "encoder");
        Intrinsics.checkNotNullParameter(iArr, "content");
        int i2 = 0;
        while (i2 < i) {
            int i3 = i2 + 1;
            compositeEncoder.encodeIntElement(descriptor, i2, iArr[i2]);
            i2 = i3;
        }
    }

    @Override
    public Object empty() {
        // Decoding starts from a zero-length array when there is no existing value to merge into.
        return new int[0];
    }
}
