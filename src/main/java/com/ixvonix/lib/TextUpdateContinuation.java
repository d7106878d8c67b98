/*
 * Coroutine body that sets a TimerTextView's text to its current getTextToShow value.
 * TimerTextView launches one on the main dispatcher for each timer tick, so the text changes on
 * the UI thread. create builds a fresh instance for the same view, and both invoke and
 * invokeSuspend do the update directly and return Unit without suspending.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.norsalix.art.view.TimerTextView$onRunCallback$1$onRun$1", f = "TimerTextView.kt", l = {}, m = "invokeSuspend")
public final class TextUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TimerTextView view;

    public TextUpdateContinuation(TimerTextView timerTextView, Continuation continuation) {
        super(2, continuation);
        this.view = timerTextView;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets its own instance bound to the same view, with the given continuation as
        // its completion.
        return (Continuation<Unit>) (Continuation) new TextUpdateContinuation(this.view, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        TimerTextView timerTextView = this.view;
        new TextUpdateContinuation(timerTextView, continuation);
        Unit unitValue = Unit.INSTANCE;
        ResultKt.throwOnFailure(unitValue);
        int initialCount = TimerTextView.INITIAL_COUNT;
        timerTextView.setText(timerTextView.getTextToShow());
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before the view is touched.
        ResultKt.throwOnFailure(obj);
        TimerTextView timerTextView = this.view;
        int initialCount = TimerTextView.INITIAL_COUNT;
        timerTextView.setText(timerTextView.getTextToShow());
        return Unit.INSTANCE;
    }
}
