/*
 * Wraps a fixed CoroutineContext as a CoroutineScope. Its text form is
 * CoroutineScope(coroutineContext=...), with the context's own string placed inside the
 * parentheses.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeImpl implements CoroutineScope {
	public final CoroutineContext coroutineContext;

	public CoroutineScopeImpl(CoroutineContext coroutineContext2) {
		this.coroutineContext = coroutineContext2;
	}

	@Override
	public CoroutineContext getCoroutineContext() {
		return this.coroutineContext;
	}

	@Override
	public String toString() {
		return ViewGroup2.newBuilder("CoroutineScope(coroutineContext=").append(this.coroutineContext).append(')').toString();
	}
}
