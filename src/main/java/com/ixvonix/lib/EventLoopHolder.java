/*
 * Gives each thread its own coroutine event loop, creating a ThreadEventLoop bound to the calling
 * thread on first request.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.EventLoop;

public final class EventLoopHolder {
    public static final EventLoopHolder NONE = null;
    public static final ThreadLocal<EventLoop> eventLoopThreadLocal = new ThreadLocal<>();

    public static final EventLoop getEventLoop() {
        ThreadLocal<EventLoop> threadLocal = eventLoopThreadLocal;
        EventLoop eventLoop = threadLocal.get();
        // No loop yet for this thread, so one is created and stored; later calls on the same
        // thread return that same instance.
        if (eventLoop == null) {
            ThreadEventLoop threadEventLoop = new ThreadEventLoop(Thread.currentThread());
            threadLocal.set(threadEventLoop);
            return threadEventLoop;
        }
        return eventLoop;
    }
}
