/*
 * Declares how a composite value described by a kotlinx SerialDescriptor is written element by
 * element. Each typed encode…Element method writes one primitive or String at the given element
 * index of that descriptor. Two generic methods take a ValueSerializer together with the value.
 * shouldEncodeElementDefault is asked per index.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface CompositeEncoder {
    void a(
            SerialDescriptor serialDescriptor
    );

    /**
     * The index is an element position within serialDescriptor, so it must lie within that
     * descriptor's element count.
     */
    void encodeLongElement(
            SerialDescriptor serialDescriptor,
            int index,
            long value
    );

    void encodeBooleanElement(
            SerialDescriptor serialDescriptor,
            int index,
            boolean value
    );

     void encodeByteElement(
            SerialDescriptor serialDescriptor,
            int index,
            byte value
    );

     void encodeShortElement(
            SerialDescriptor serialDescriptor,
            int index,
            short value
    );

     void encodeIntElement(
            SerialDescriptor serialDescriptor,
            int index,
            int value
    );

     void encodeFloatElement(
            SerialDescriptor serialDescriptor,
            int index,
            float value
    );

     void encodeDoubleElement(
            SerialDescriptor serialDescriptor,
            int index,
            double value
    );
   void encodeCharElement(
            SerialDescriptor serialDescriptor,
            int index,
            char value
    );

     void encodeStringElement(
            SerialDescriptor serialDescriptor,
            int index,
            String value
    );

     <T> void l(
            SerialDescriptor serialDescriptor,
            int index,
            ValueSerializer<? super T> serialized,
            T value
    );

     <T> void y(
            SerialDescriptor serialDescriptor,
            int index,
            ValueSerializer<? super T> serialized,
            T value
    );

    /**
     * Answers per element index whether an element still holding its default value should be
     * written, so a false result lets the caller leave that element out.
     */
    boolean shouldEncodeElementDefault(
            SerialDescriptor serialDescriptor,
            int index
    );
}
