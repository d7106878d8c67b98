/*
 * Declares the read side of a serializer: decoding a value from a Decoder and describing its shape
 * with a SerialDescriptor.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface DecodableSerializer<T>
{
    T deserialize(final Decoder p0);
    
    SerialDescriptor getDescriptor();
}
