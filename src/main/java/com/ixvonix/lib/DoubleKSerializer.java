/*
 * Stateless kotlinx.serialization serializer for Double, shared through INSTANCE. Its single
 * descriptor names "kotlin.Double" with kind KindD. deserialize reads one double and returns it
 * boxed, and serialize writes one double.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class DoubleKSerializer implements KSerializer {

    public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveType.KindD.INSTANCE);
    public static final DoubleKSerializer INSTANCE = new DoubleKSerializer();

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeDouble();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Any Number is accepted and widened; for example, Integer 3 is encoded as 3.0. A value
        // that is not a Number throws ClassCastException, and this cast runs before the encoder is
        // null-checked.
        double d = ((Number) value).doubleValue();
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeDouble(d);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
