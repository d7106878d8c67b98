/*
 * invoke and handle share one path. The first call that flips _invoked from 0 to 1 runs the
 * wrapped function with the cause, and every later call, or any concurrent call that loses the
 * race, does nothing.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.JobCancellingNode;

/**
 * Invokes the given handler at most once.
 */
public final class InvokeOnceHandler extends JobCancellingNode {

    public static final AtomicIntegerFieldUpdater invokedUpdater;

    static {
        // The updater binds to _invoked by name and needs it to stay a volatile int; renaming or
        // retyping the field makes class initialization fail.
        invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked");
    }

    private volatile int _invoked;

    @NotNull
    public final Function1<Throwable, Unit> handler;

    public InvokeOnceHandler(@NotNull Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
        this._invoked = 0;
    }

    @Override
    public Object invoke(Object cause) {
        // The cause must be a Throwable or null; any other object throws ClassCastException.
        this.handle(((Throwable)cause));
        return Unit.INSTANCE;
    }

    @Override
    public void handle(@Nullable Throwable cause) {
        Function1<Throwable, Unit> function1;
        AtomicIntegerFieldUpdater updater = InvokeOnceHandler.invokedUpdater;
        if(updater.compareAndSet(this, 0, 1)) {
            function1 = this.handler;
        }
        else {
            function1 = null;
        }
        if(function1 != null) {
            function1.invoke(cause);
        }
    }
}
