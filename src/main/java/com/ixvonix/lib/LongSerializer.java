/*
 * kotlinx.serialization serializer for Long values, shared as INSTANCE. It describes itself as the
 * primitive kotlin.Long and writes values with encodeLong.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlin.jvm.internal.Intrinsics;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    /**
     * Shared by every use of INSTANCE; getDescriptor returns this same object.
     */
    public static final SerialDescriptor descriptor = new NamedType("kotlin.Long", PrimitiveKind.LONG.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Returns the decoder's r() result as an Object.
        return decoder.r();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The cast runs before the encoder check, so a null or non-Number value throws first. Any
        // Number is accepted; for example, an Integer 7 is written as 7L.
        long longValue = ((Number) obj).longValue();
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeLong(longValue);
    }
}
