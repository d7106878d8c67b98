/*
 * Typed key-value store whose subclasses supply only the backing map, and every read, write and
 * membership check goes straight to that map. put rejects null values, so a null from read means
 * the key is absent, and get turns that into an exception.
 */
package com.ixvonix.lib;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class AbstractPreferenceStore implements PreferenceStore2 {

    /**
     * Every member works on whatever this returns, so a subclass that hands back a fresh map on
     * each call would lose each put.
     */
    public abstract Map<AttributeKey<?>, Object> getBackingMap();

    @Override
    public final boolean contains(AttributeKey<?> attributeKey) {
        Intrinsics.checkNotNullParameter(attributeKey, "key");
        return getBackingMap().containsKey(attributeKey);
    }

    @Override
    public final List<AttributeKey<?>> getKeys() {
        // Copies the key set, so callers can iterate the list while the store changes and cannot
        // remove keys through it.
        return CollectionsKt.toList(getBackingMap().keySet());
    }

    @Override
    public <T> T get(AttributeKey<T> attributeKey) {
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(attributeKey, "key");
        Object value = read(attributeKey);
        if (value == null) {
            throw new IllegalStateException(Intrinsics.stringPlus("No instance for key ", attributeKey));
        }
        // The cast is unchecked, so a value stored under an equal key of another type only fails
        // with a ClassCastException where the caller uses it.
        return (T) value;
    }

    @Override
    public final <T> T read(AttributeKey<T> attributeKey) {
        Intrinsics.checkNotNullParameter(attributeKey, "key");
        return (T) getBackingMap().get(attributeKey);
    }

    @Override
    public final <T> void put(AttributeKey<T> attributeKey, T obj) {
        Intrinsics.checkNotNullParameter(attributeKey, "key");
        Intrinsics.checkNotNullParameter(obj, "value");
        getBackingMap().put(attributeKey, obj);
    }
}
