/*
 * Serializes Kotlin Int values as primitive ints for kotlinx.serialization. The static initializer
 * builds one shared INSTANCE and a primitive descriptor named "kotlin.Int". serialize unboxes any
 * Number to an int and writes it, and deserialize reads an int and returns it boxed.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class IntSerializer implements KSerializer
{
    public static final IntSerializer INSTANCE;
    public static final SerialDescriptor DESCRIPTOR;
    
    static {
        INSTANCE = new IntSerializer();
        // Marks the kind as INT, so formats treat the value as a plain number.
        DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT.INSTANCE);
    }
    
    @Override
    public Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeInt();
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
        return IntSerializer.DESCRIPTOR;
    }
    
    @Override
    public void serialize(final Encoder encoder, final Object o) {
        // Unboxing happens before the encoder check, so a null value fails first with
        // NullPointerException. intValue truncates wider Numbers: for example, the Long 4294967297
        // becomes 1.
        final int intValue = ((Number)o).intValue();
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInt(intValue);
    }
}
