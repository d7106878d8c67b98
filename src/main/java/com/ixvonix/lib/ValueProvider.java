package com.ixvonix.lib;

/**
 * Provides an object.
 *
 * @param <T> type of the provided object
 */
public interface ValueProvider<T> {
    /**
     * Nothing here says whether repeated calls return the same object.
     */
    T get();
}
