/*
 * Attribute storage backed by a plain HashMap, in which getOrCompute returns the cached value for
 * a key or runs block to create and cache it.
 */
package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Map;
import io.ktor.util.AttributesJvmBase;
import io.ktor.util.AttributeKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class KeyedScopeStore extends AttributesJvmBase {
    public final Map<AttributeKey<?>, Object> cache = new HashMap<>();

    @Override
    public <T> T getOrCompute(AttributeKey<T> key, Function0<? extends T> block) {
        Intrinsics.checkNotNull(key, "key");
        Intrinsics.checkNotNull(block, "block");
        T value = (T) cache.get(key);

        // A missing key and a key mapped to null look the same, so a block that returns null runs
        // again on every call.
        if (value == null) {
            value = block.invoke();
            Object put = cache.put(key, value);
            if (put != null) {
                value = (T) put;
            }
        }
        return value;
    }


    @Override
    public Map<AttributeKey<?>, Object> getMap() {
        // Returns the backing map itself, so changes made through it are seen by getOrCompute.
        return cache;
    }
}
