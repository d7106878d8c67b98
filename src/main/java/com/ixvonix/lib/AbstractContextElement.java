/*
 * Lets a Kotlin coroutine context element be written by passing only its key to the constructor.
 * Every other `CoroutineContext` operation is handed to the interface's default implementations.
 * Those defaults treat this object as a one-element context and find it by comparing keys with
 * `getKey`.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

public abstract class AbstractContextElement
implements CoroutineContext.Element {
    /**
     * The key that identifies this element inside a combined context; `get`, `minusKey` and `fold`
     * all compare against it.
     */
    private final CoroutineContext.Key<?> key;

    public AbstractContextElement(CoroutineContext.Key<?> key) {
        // A null key throws here, before the field is set.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        // When contexts are added, an element in the argument with the same key replaces this one.
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }
}
