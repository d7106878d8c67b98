/*
 * Adds a setter to the getValue inherited from ScopedResultMapper, both taking the owning object
 * and the property.
 */
package com.ixvonix.lib;

import kotlin.reflect.KProperty;

public interface ReadWriteProperty<T, V> extends ScopedResultMapper<T, V> {
    @Override // com.ixvonix.lib.ScopedResultMapper
    V getValue(T thisRef, KProperty<?> property);

    void setValue(T thisRef, KProperty<?> property, V value);
}
