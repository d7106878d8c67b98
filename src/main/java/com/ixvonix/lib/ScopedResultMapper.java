/*
 * Maps a value of type T to V, given the Kotlin property being resolved.
 */
package com.ixvonix.lib;

import kotlin.reflect.KProperty;

public interface ScopedResultMapper<T, V> {
    V map(T t, KProperty<?> context);
}
