/*
 * Shared one-argument function that narrows a coroutine context element to a CoroutineDispatcher,
 * yielding null for any other element.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.CoroutineContext;

public final class CastToDispatcherFunction extends Lambda implements Function1 {
    public static final CastToDispatcherFunction INSTANCE = new CastToDispatcherFunction();

    public CastToDispatcherFunction() {
        // Declares arity 1 to the Lambda base.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a context element fails here with ClassCastException.
        CoroutineContext.Element element = (CoroutineContext.Element) o;
        return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
    }
}
