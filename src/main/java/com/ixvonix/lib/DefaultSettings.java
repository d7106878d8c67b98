/*
 * Holds one shared SerializersModule, built once in the static initializer with the EmptyMapping
 * instance in all four slots.
 */
package com.ixvonix.lib;

import kotlinx.serialization.modules.SerializersModule;

public final class DefaultSettings {
    public static final SerializersModule defaults;

    static {
        EmptyMapping empty = EmptyMapping.INSTANCE;
        defaults = new MapBackedSerializersModule(empty, empty, empty, empty);
    }
}
