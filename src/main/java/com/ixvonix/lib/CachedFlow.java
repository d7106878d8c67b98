/*
 * A coroutine that attaches to the parent job in the given context when built, and starts active
 * or lazy according to the flag.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.AbstractCoroutine;
import kotlin.coroutines.CoroutineContext;

public class CachedFlow<T> extends AbstractCoroutine<T> implements CoroutineJob {
    public CachedFlow(CoroutineContext parent, boolean active) {
        super(parent, true, active);
    }
}
