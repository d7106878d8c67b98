/*
 * Computes a value lazily once and caches it, while letting threads race. Each thread that sees
 * the value unset may run the initializer, but a compare-and-set keeps only the first result, and
 * every caller gets that one. Field h holds the DefaultInstanceHolder sentinel until a value is
 * stored.
 */
package com.ixvonix.lib;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class SafeLazy<T> implements Lazy<T>, Serializable {
  // The field name "h" is looked up reflectively by the updater.
  public static final AtomicReferenceFieldUpdater<SafeLazy<?>, Object> VALUE_UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class,
      Object.class, "h");
  /**
   * This is cleared after the winning set, so the initializer and what it captures can be
   * collected. A null here means h is already set.
   */
  public volatile ResultSupplier<? extends T> initializer;
  public volatile Object h;

  public SafeLazy(ResultSupplier<? extends T> initializer) {
    Intrinsics.checkNotNullParameter(initializer, "initializer");
    this.initializer = initializer;
    this.h = DefaultInstanceHolder.INSTANCE;
  }

  /**
   * Serializes as an InitializedLazy holding the value, which forces the initializer to run.
   */
  private final Object writeReplace() {
    return new InitializedLazy<>(getValue());
  }

  @Override
  public T getValue() {
    Object current = this.h;
    DefaultInstanceHolder uninitialized = DefaultInstanceHolder.INSTANCE;
    if(current != uninitialized) {
      return (T) current;
    } else {
      ResultSupplier<? extends T> supplier = this.initializer;
      if(supplier != null) {
        T computed = supplier.invoke();
        // A thread that loses the race discards its own result and returns the winner's value from
        // h.
        if(VALUE_UPDATER.compareAndSet(this, uninitialized, computed)) {
          this.initializer = null;
          return computed;
        }
      }

      return (T) this.h;
    }
  }

  @Override
  public boolean isInitialized() {
    return this.h != DefaultInstanceHolder.INSTANCE;
  }

  @Override
  public String toString() {
    // This does not trigger initialization.
    return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
  }
}
