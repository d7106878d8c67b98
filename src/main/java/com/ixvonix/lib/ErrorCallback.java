/*
 * Kotlin one-argument function that, when called with a Throwable, runs the wrapped callback's
 * invoke3 and returns Unit; a non-Throwable argument fails the cast.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ErrorCallback extends Lambda implements Function1 {
    public final ActionCallback job;

    public ErrorCallback(ActionCallback job) {
        super(1);
        this.job = job;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.job.invoke3();
        return Unit.INSTANCE;
    }
}
