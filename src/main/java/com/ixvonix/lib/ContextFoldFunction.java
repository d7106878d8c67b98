/*
 * Folds one more element into an accumulated coroutine context, as the step of a context plus
 * operation. The new element replaces any entry with the same key, and an element found under
 * Subscribable2.Companion is moved so it sits last, outside everything else.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

public final class ContextFoldFunction extends Lambda implements TwoArgFunction {
    public static final ContextFoldFunction INSTANCE = new ContextFoldFunction();

    public ContextFoldFunction() {
        super(2);
    }

    @Override
    public Object invoke2(Object p1, Object p2) {
        CoroutineContext coroutineContext = (CoroutineContext) p1;
        CoroutineContext.Element element = (CoroutineContext.Element) p2;
        Intrinsics.checkNotNullParameter(coroutineContext, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // Removing the element's own key first lets the new element override an older one; if
        // nothing is left, the element alone is the result.
        CoroutineContext coroutineContextMinusKey = coroutineContext.minusKey(element.getKey());
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        if (coroutineContextMinusKey == emptyContext) {
            return element;
        }
        int classId = Subscribable2.CLASS_ID;
        Subscribable2.Companion companion = Subscribable2.Companion.INSTANCE;
        Subscribable2 subscribable2 = coroutineContextMinusKey.get(companion);
        // With no such element present, the new element is simply appended.
        if (subscribable2 == null) {
            return new JoinedContext(coroutineContextMinusKey, element);
        }
        CoroutineContext coroutineContext2 = coroutineContextMinusKey.minusKey(companion);
        // Example: acc = [A, S] with S under the companion key, element B. The first minusKey
        // leaves [A, S] and S is found. Removing S leaves A, so the result is Joined(Joined(A, B),
        // S).
        return coroutineContext2 == emptyContext ? new JoinedContext(element, subscribable2) : new JoinedContext(new JoinedContext(coroutineContext2, element), subscribable2);
    }
}
