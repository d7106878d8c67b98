package com.ixvonix.lib;

import java.util.List;
import kotlin.jvm.functions.Function0;

/**
 * A type-safe accessor to a typed key-value store.
 */
public interface PreferenceStore2 {

    /**
     * Returns a list of all the keys held in this store.
     */
    List<AttributeKey<?>> getKeys();

    /**
     * Checks if this store holds a value for a specified key.
     *
     * @param key the key
     */
    boolean contains(AttributeKey<?> key);

    /**
     * @param key the key
     */
    <T> T get(AttributeKey<T> key);

    /**
     * @param key the key
     */
    <T> T read(AttributeKey<T> key);

    /**
     * @param key          the key
     * @param defaultValue a value calculation method to use if the key is not presented
     */
    <T> T computeIfAbsent(AttributeKey<T> key, Function0<? extends T> defaultValue);

    /**
     * @param key   the key
     * @param value a value to be associated with the key
     */
    <T> void write(AttributeKey<T> key, T value);
}
