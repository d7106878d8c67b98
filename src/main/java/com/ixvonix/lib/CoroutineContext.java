/*
 * Declares an immutable context made of elements looked up by key: a context can fold over its
 * elements, return one by key, drop one by key and combine with another. Element is a context that
 * holds only itself under its own key. DefaultImpls supplies that single-element behaviour, where
 * fold applies the operation once and get or minusKey act only when the key matches.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {
    <R> R fold(R r, TwoArgFunction<? super R, ? super Element, ? extends R> twoArgFunction);

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    public interface Element extends CoroutineContext {

        public static final class DefaultImpls {
            public static <R> R fold(Element context, R r, TwoArgFunction<? super R, ? super Element, ? extends R> twoArgFunction) {
                Intrinsics.checkNotNullParameter(twoArgFunction, "operation");
                return twoArgFunction.invoke(r, context);
            }

            public static <E extends Element> E get(Element context, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with equals through areEqual, so a different object that is
                // equal to the key still matches.
                if (!Intrinsics.areEqual(context.getKey(), key)) {
                    context = null;
                }
                return (E) context;
            }

            public static CoroutineContext minusKey(Element context, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                return Intrinsics.areEqual(context.getKey(), key) ? EmptyContext.INSTANCE : context;
            }

            public static CoroutineContext plus(Element context, CoroutineContext coroutineContext) {
                Intrinsics.checkNotNullParameter(coroutineContext, "context");
                Intrinsics.checkNotNullParameter(coroutineContext, "context");
                // Adding the empty context returns this element unchanged; any other context is
                // folded, starting from this element, with ContextFoldFunction, which builds the
                // combined result.
                return coroutineContext == EmptyContext.INSTANCE ? context : (CoroutineContext) coroutineContext.fold(context, ContextFoldFunction.INSTANCE);
            }
        }

        @Override // com.ixvonix.lib.CoroutineContext
        <R> R fold(R r, TwoArgFunction<? super R, ? super Element, ? extends R> twoArgFunction);

        @Override // com.ixvonix.lib.CoroutineContext
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        @Override // com.ixvonix.lib.CoroutineContext
        CoroutineContext minusKey(Key<?> key);
    }

    CoroutineContext plus(CoroutineContext coroutineContext);

    public interface Key<E extends Element> {
    }
}
