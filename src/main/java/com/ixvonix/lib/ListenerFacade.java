/*
 * LockFreeList specialized to TimedRunnable entries and always built with false passed to its
 * parent.
 */
package com.ixvonix.lib;

public final class ListenerFacade extends LockFreeList<TimedRunnable> {
    public ListenerFacade() {
        super(false);
    }
}
