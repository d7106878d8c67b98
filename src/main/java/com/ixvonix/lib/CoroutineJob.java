/*
 * Contract for a cancellable unit of work stored in a CoroutineContext: it can be started,
 * cancelled, joined, given child jobs, and observed through completion handlers that receive a
 * Throwable.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.ChildJob;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.ChildHandle;
import kotlin.coroutines.CoroutineContext;

public interface CoroutineJob extends CoroutineContext.Element {
    /**
     * Always 0, the value initialValue returns.
     */
    public static final int NO_VALUE = initialValue();

    ChildHandle attachChild(ChildJob childJob);

    void cancelInternal(CancellationException cancellationException);

    CancellationException getCancellationException();

    ActionCallback invokeOnCompletion(Function1<? super Throwable, UnitValue> function1);

    ActionCallback invokeOnCompletionExtended(boolean z, boolean z2, Function1<? super Throwable, UnitValue> function1);

    boolean isActive();

    Object join(Continuation<? super UnitValue> continuation3);

    boolean start();

    boolean isCompleted();

    static int initialValue() {
        return 0;
    }

    /**
     * Single key instance used to look up the job element in a CoroutineContext.
     */
    final class Key implements CoroutineContext.Key<CoroutineJob> {
        public static final CoroutineJob.Key INSTANCE = new CoroutineJob.Key();
    }
}
