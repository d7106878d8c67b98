/*
 * Serializer for a single fixed object. It holds that instance and a descriptor built from the
 * serial name, with kind EndState and no elements. serialize and deserialize each call
 * c(descriptor) and then a(descriptor) on the encoder or decoder, and touch nothing else.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectSerializer2<T> implements KSerializer<T> {
    public final T instance;
    public final SerialDescriptor descriptor;

    public ObjectSerializer2(String serialName, T objectInstance) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        Intrinsics.checkNotNullParameter(objectInstance, "objectInstance");
        instance = objectInstance;
        // The empty array gives the descriptor zero element descriptors.
        descriptor = SerializationUtils.buildSerialDescriptor(serialName, SerializableObjectState.EndState.INSTANCE, 
                new SerialDescriptor[0], null, 8);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, T value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        // value is only null-checked; none of its state is written.
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.c(descriptor).a(descriptor);
    }

    @Override
    public T deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        decoder.c(descriptor).a(descriptor);
        // Every call returns the same stored object, whatever was serialized.
        return instance;
    }
}
