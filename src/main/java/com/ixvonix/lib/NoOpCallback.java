/*
 * Function1 that accepts a BuilderScope receiver and returns Unit without touching it. The shared
 * instance serves as an empty configuration block.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpCallback extends Lambda implements Function1 {
    public static final NoOpCallback instance = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        // A receiver of any other type fails the cast with a ClassCastException.
        Intrinsics.checkNotNullParameter((BuilderScope) receiver, "$this$null");
        return UnitValue.INSTANCE;
    }
}
