package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine scope whose context is always EmptyContext.instance.
 */
public final class IoSchedulerProvider implements CoroutineScope {
    public static final IoSchedulerProvider instance;
    
    static {
        instance = new IoSchedulerProvider();
    }
    
    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyContext.instance;
    }
}
