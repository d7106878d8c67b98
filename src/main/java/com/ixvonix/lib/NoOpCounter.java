/*
 * Shared task context whose clear does nothing and whose size is always zero.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.scheduling.TaskContext;

public final class NoOpCounter implements TaskContext {

    public static final NoOpCounter INSTANCE = new NoOpCounter();

    @Override
    public void clear() {
    }

    @Override
    public int size() {
        return 0;
    }
}
