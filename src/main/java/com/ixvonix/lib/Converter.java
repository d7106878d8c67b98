package com.ixvonix.lib;

/**
 * Functional interface for converting a value of T to U.
 *
 */
public interface Converter<T, U> {
    /**
     * Converts the given value to another object.
     *
     * @param value the value to convert
     * @return the new value
     */
    U apply(T value);
}
