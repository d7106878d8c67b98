package com.ixvonix.lib;

import kotlinx.serialization.encoding.Encoder;

/**
 * Encoder that is also a CompositeEncoder and provides a SerializersModule2 through getModule.
 */
public interface ModuleEncoder extends Encoder, CompositeEncoder {
    SerializersModule2 getModule();
}
