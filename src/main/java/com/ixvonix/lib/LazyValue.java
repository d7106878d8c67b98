/*
 * Holds a value computed on first demand. The value starts as the DefaultInstanceHolder.INSTANCE
 * marker; the first getValue runs the initializer, stores its result and drops the initializer,
 * and later calls return the stored value. On serialization the value is computed and an
 * InitializedLazyValue is written in its place.
 */
package com.ixvonix.lib;

import java.io.Serializable;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class LazyValue<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public Object value;

    public LazyValue(Function0<? extends T> function0) {
        Intrinsics.checkNotNullParameter(function0, "initializer");
        this.initializer = function0;
        // A marker object is used instead of null, so an initializer that returns null still
        // counts as initialized and is not run again.
        this.value = DefaultInstanceHolder.INSTANCE;
    }

    @Override // com.ixvonix.lib.Lazy
    public T getValue() {
        if (this.value == DefaultInstanceHolder.INSTANCE) {
            Function0<? extends T> function0 = this.initializer;
            Intrinsics.checkNotNull(function0);
            this.value = function0.invoke();
            // Dropping the initializer releases whatever it refers to once the value exists.
            this.initializer = null;
        }
        return (T) this.value;
    }

    @Override // com.ixvonix.lib.Lazy
    public boolean isInitialized() {
        return this.value != DefaultInstanceHolder.INSTANCE;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Java serialization calls this, so a serialized copy never carries the initializer.
     */
    private final Object writeReplace() {
        return new InitializedLazyValue<>(getValue());
    }
}
