/*
 * Serializes Kotlin UShort values for kotlinx.serialization as an inline primitive over the
 * built-in short serializer. The value is written as its raw 16-bit short and wrapped back into a
 * UShort when read.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.UShort;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ShortSerializer;

public final class UShortSerializer implements KSerializer {

    public static final UShortSerializer INSTANCE =
            new UShortSerializer();

    public static final SerialDescriptor descriptor;

    static {
        SerializationHelpers.serializerOf(ShortCompanion.INSTANCE);
        // Named "kotlin.UShort" and built on ShortSerializer's descriptor, so formats handle the
        // value as a plain short.
        descriptor = SerializationHelpers.inlinePrimitiveDescriptor("kotlin.UShort",
                ShortSerializer.INSTANCE);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        // Decodes through the decoder's z call with this descriptor, then D. The bits are kept as
        // they are, so a stored short of -1 becomes UShort 65535.
        short s = decoder.z(getDescriptor()).D();

        return new UShort(s);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast runs before the encoder null check, so a value that is not a UShort fails with
        // ClassCastException first.
        short s = ((UShort) value).data;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.x(getDescriptor()).i(s);
    }
}
