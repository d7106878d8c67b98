/*
 * Encoder that also acts as a composite encoder and exposes its Json instance through getModule.
 */
package com.ixvonix.lib;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.Json;

public interface ModuleEncoder extends Encoder, CompositeEncoder {
    Json getModule();
}
