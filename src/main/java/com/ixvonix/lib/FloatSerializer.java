/*
 * kotlinx.serialization serializer for Float values, shared through the INSTANCE singleton, with a
 * primitive descriptor named kotlin.Float of kind FLOAT. serialize unboxes any Number to a float
 * and passes it to encoder.n; deserialize boxes the float returned by decoder.E.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class FloatSerializer implements KSerializer {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final SerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT.INSTANCE);

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The unboxing runs before the encoder null check, so a null value fails first with a
        // NullPointerException; a Double 1.5 arrives as 1.5f.
        float floatValue = ((Number) value).floatValue();
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.n(floatValue);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Float.valueOf(decoder.E());
    }
}
