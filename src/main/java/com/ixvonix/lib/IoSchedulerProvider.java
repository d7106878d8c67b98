/*
 * Shared scope object whose context holds no Job and no dispatcher, so coroutines launched in it
 * have no parent to cancel them and run on the default dispatcher unless given one.
 */
package com.ixvonix.lib;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine scope whose context is always the empty coroutine context.
 */
public final class IoSchedulerProvider implements CoroutineScope {
    public static final IoSchedulerProvider instance;
    
    static {
        instance = new IoSchedulerProvider();
    }
    
    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
