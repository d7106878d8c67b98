package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class SafeKey<B extends ExecutionContext.Element, E extends B> implements ExecutionContext.Key2<E> {
  public final ExecutionContext.Key2<?> baseKey;
  public final Function1<ExecutionContext.Element, E> safeCast;

  public SafeKey(final ExecutionContext.Key2<B> baseKey, final Function1<? super ExecutionContext.Element, ? extends E> safeCast) {
    Intrinsics.checkNotNullParameter(baseKey, "baseKey");
    Intrinsics.checkNotNullParameter(safeCast, "safeCast");
    this.safeCast = (Function1<ExecutionContext.Element, E>) safeCast;
    // Nested keys collapse to their root, so baseKey is never itself a SafeKey and lookups match
    // the top-level key.
    this.baseKey = baseKey instanceof SafeKey ? ((SafeKey) baseKey).baseKey : baseKey;
  }
}
