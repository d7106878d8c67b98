package com.ixvonix.lib;

/**
 * Shared empty counter: clear does nothing and size is always 0.
 */
public final class NoOpCounter implements Countable {

    public static final NoOpCounter INSTANCE = new NoOpCounter();

    @Override
    public void clear() {
    }

    @Override
    public int size() {
        return 0;
    }
}
