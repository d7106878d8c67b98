/*
 * Decoder contract for reading a structure element by element against a serial descriptor. It has
 * typed reads for primitives and strings, nested serializable reads, and a call to end the
 * structure.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

public interface SerialDecoder {

    SerializersModule getSerializersModule();

    /**
     * Number of elements in the collection described by the descriptor.
     */
    int decodeCollectionSize(SerialDescriptor descriptor);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    byte decodeByteElement(SerialDescriptor descriptor, int index);

    char decodeCharElement(SerialDescriptor descriptor, int index);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);

    /**
     * Index of the next element to read in the structure. The caller then calls the typed decode
     * method for that index.
     */
    int decodeElementIndex(SerialDescriptor descriptor);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    <T> T decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DecodableSerializer<T> deserializationStrategy, T previousValue);

    /**
     * Tells whether the next value is present rather than null.
     */
    boolean decodeNotNullMark();

    <T> T decodeSerializableElement(SerialDescriptor descriptor, int index, DecodableSerializer<T> deserializationStrategy, T previousValue);

    short decodeShortElement(SerialDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    /**
     * Finishes reading the structure described by the descriptor.
     */
    void endStructure(SerialDescriptor descriptor);
}
