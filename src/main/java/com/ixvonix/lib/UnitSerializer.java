/*
 * Serializes the Kotlin Unit value by delegating to an object serializer named kotlin.Unit.
 * Decoding always yields the single UnitValue instance, whatever the delegate returns.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;

public final class UnitSerializer implements KSerializer<UnitValue> {

    public final ObjectSerializer2<UnitValue> delegate = new ObjectSerializer2<>("kotlin.Unit", UnitValue.INSTANCE);
    public static final UnitSerializer instance = new UnitSerializer();

    @Override
    public SerialDescriptor getDescriptor() {
        return delegate.descriptor;
    }

    @Override
    public UnitValue deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // The delegate still reads from the decoder, but its return value is ignored in favor of
        // UnitValue.INSTANCE.
        delegate.deserialize(decoder);
        return UnitValue.INSTANCE;
    }

    @Override
    public void serialize(Encoder encoder, UnitValue value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        delegate.serialize(encoder, value);
    }
}
