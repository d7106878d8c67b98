/*
 * Coroutine context key that pairs a base key with a function for safely narrowing a context
 * Element to the subtype E.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

public abstract class SafeKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
  public final CoroutineContext.Key<?> baseKey;
  public final Function1<CoroutineContext.Element, E> safeCast;

  public SafeKey(final CoroutineContext.Key<B> baseKey, final Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
    Intrinsics.checkNotNullParameter(baseKey, "baseKey");
    Intrinsics.checkNotNullParameter(safeCast, "safeCast");
    this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
    // Chains collapse here: when baseKey is itself a SafeKey, its stored root key is kept instead,
    // so every key derived from one base shares the same root.
    this.baseKey = baseKey instanceof SafeKey ? ((SafeKey) baseKey).baseKey : baseKey;
  }
}
