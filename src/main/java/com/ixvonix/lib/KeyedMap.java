/*
 * Map interface that adds one lookup, getByKey, returning the value for a key.
 */
package com.ixvonix.lib;

import java.util.Map;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface KeyedMap<K, V> extends Map<K, V>, KMappedMarker {
    V getByKey(K key);
}
