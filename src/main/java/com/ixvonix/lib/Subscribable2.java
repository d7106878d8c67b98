/*
 * Coroutine context element type with its own lookup key, a flag constant and two Continuation
 * methods.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface Subscribable2 extends CoroutineContext.Element {
    /**
     * Key for finding an element of this type in a CoroutineContext.
     */
    static final class Companion implements CoroutineContext.Key<Subscribable2> {
        public static final Companion INSTANCE = new Companion();
    }

    /**
     * Set from createDefaultFlag, so it is 0 but not a compile-time constant.
     */
    public static final int DEFAULT_FLAG = createDefaultFlag();

    static int createDefaultFlag() {
        return 0;
    }

    void subscribe(Continuation<?> type);

    <T> Continuation<T> lift(Continuation<? super T> type);
}
