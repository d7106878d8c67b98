/*
 * Wraps another serializer so values may be null. Its descriptor wraps the inner one in a nullable
 * descriptor. serialize takes one encoder path for a value and another for null, and deserialize
 * branches on the decoder before using the inner serializer. Two wrappers are equal when the other
 * is exactly this class and holds an equal inner serializer. The hash is the inner serializer's,
 * which keeps equals and hashCode consistent.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;

public final class NullableSerializer<T> implements KSerializer<T> {
    public final KSerializer<T> serializer;
    public final SerialDescriptor descriptor;

    public NullableSerializer(KSerializer<T> serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.serializer = serializer;
        this.descriptor = new NullableSerialDescriptor(serializer.getDescriptor());
    }

    @Override
    public T deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // When u() returns true the value comes from the wrapped serializer through B; otherwise
        // the result of l() is returned, cast to T.
        return decoder.u() ? decoder.B(this.serializer) : (T) decoder.l();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Comparing class references rejects objects of any other class before the inner
            // serializers are compared.
            if (Intrinsics.areEqual(
                    ReflectionHelper.createKClass(NullableSerializer.class),
                    ReflectionHelper.createKClass(obj.getClass()))) {

                if (!Intrinsics.areEqual(this.serializer, ((NullableSerializer<?>) obj).serializer)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public int hashCode() {
        return this.serializer.hashCode();
    }

    @Override
    public void serialize(Encoder encoder, T obj) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        if (obj != null) {
            encoder.p();
            encoder.e(this.serializer, obj);
        } else {
            encoder.f();
        }
    }
}
