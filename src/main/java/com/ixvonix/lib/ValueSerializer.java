/*
 * Serializer contract: a descriptor of the type plus writing a value to an Encoder.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface ValueSerializer<T> {
    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, T value);
}
