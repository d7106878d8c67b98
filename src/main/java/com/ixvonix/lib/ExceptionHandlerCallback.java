/*
 * Adapts a Kotlin function that takes a Throwable to the job callback type. Both the error hook
 * and the generic invoke pass the throwable straight to that function.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ExceptionHandlerCallback extends AbstractJob {
    public final Function1<Throwable, Unit> handler;

    public ExceptionHandlerCallback(Function1<? super Throwable, Unit> function1) {
        this.handler = (Function1<Throwable, Unit>) function1;
    }

    @Override
    public void handleError(Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast requires the argument to be a Throwable; any other object throws
        // ClassCastException.
        this.handler.invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
