package com.ixvonix.lib;

public interface ScopedResultMapper<T, V> {
    V map(T t, MapperContext<?> context);
}
