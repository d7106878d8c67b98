/*
 * Pair serializer built on KeyValueSerializer: the base class takes the key and value serializers
 * and uses getFirst and getSecond to read a Pair3's parts and makePair to rebuild one. The
 * descriptor is built once in the constructor; DescriptorElements adds the two elements using the
 * component serializers' own descriptors. Both component serializers must be non-null.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.KeyValueSerializer;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Serializer for pair values, described as a "kotlin.Pair" class with "first" and "second" elements.
 *
 * @param <K> first element type
 * @param <V> second element type
 */
public final class PairSerializer<K, V> extends KeyValueSerializer {
    public final SerialDescriptor descriptor;

    public PairSerializer(final KSerializer<K> keySerializer, final KSerializer<V> valueSerializer) {
        super(keySerializer, valueSerializer, null);

        RuntimeChecks.checkParameterNotNull(keySerializer, "keySerializer");
        RuntimeChecks.checkParameterNotNull(valueSerializer, "valueSerializer");

        // Passes an empty array for the descriptor's type parameters; elements are added by the
        // DescriptorElements callback during the build.
        this.descriptor = SerializationHelpers.buildClassDescriptor("kotlin.Pair", new SerialDescriptor[0],
                new DescriptorElements(keySerializer, valueSerializer));
    }

    @Override
    public Object getFirst(Object o) {
        // Anything other than a Pair3 fails here with ClassCastException.
        Pair3 pair = (Pair3) o;
        RuntimeChecks.checkParameterNotNull(pair, "<this>");
        return pair.first;
    }

    @Override
    public Object getSecond(Object o) {
        Pair3 pair = (Pair3) o;
        RuntimeChecks.checkParameterNotNull(pair, "<this>");
        return pair.second;
    }

    @Override
    public Object makePair(Object first, Object second) {
        // Unlike the getters, no null check is made on either value.
        return new Pair3<>(first, second);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Adds the "first" and "second" elements to the pair's class descriptor.
     */
    public static final class DescriptorElements extends Lambda implements Function1 {
        /**
         * Captured so the element descriptors can be read when the class descriptor is built.
         */
        public final KSerializer keySerializer;
        public final KSerializer valueSerializer;

        public DescriptorElements(KSerializer keySerializer, KSerializer valueSerializer) {
            super(1);
            this.keySerializer = keySerializer;
            this.valueSerializer = valueSerializer;
        }

        @Override
        public Object invoke(Object value) {
            ClassDescriptorBuilder builder = (ClassDescriptorBuilder) value;
            RuntimeChecks.checkParameterNotNull(builder, "$this$buildClassSerialDescriptor");
            // Adds "first" before "second", so they get element indices 0 and 1 in that order.
            ClassDescriptorBuilder.addElement(builder, "first", keySerializer.getDescriptor(), null, false, 12);
            ClassDescriptorBuilder.addElement(builder, "second", valueSerializer.getDescriptor(), null, false, 12);
            // Returns Kotlin's Unit because the builder callback has no result.
            return UnitValue.INSTANCE;
        }
    }
}
