package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Map;

public final class KeyedScopeStore extends AttributesBase {
    public final Map<ScopeKey<?>, Object> cache = new HashMap<>();

    @Override
    public <T> T getOrCompute(ScopeKey<T> key, ValueFactory<? extends T> block) {
        KotlinIntrinsics.checkNotNull(key, "key");
        KotlinIntrinsics.checkNotNull(block, "block");
        T value = (T) cache.get(key);

        // Null means absent, so a factory that returns null runs again on every call.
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
    public Map<ScopeKey<?>, Object> getMap() {
        // Returns the backing map itself, so writes through it change later lookups.
        return cache;
    }
}
