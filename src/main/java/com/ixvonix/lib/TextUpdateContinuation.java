package com.ixvonix.lib;

@CoroutineDebugInfo(c = "com.norsalix.art.view.TimerTextView$onRunCallback$1$onRun$1", f = "TimerTextView.kt", l = {}, m = "invokeSuspend")
public final class TextUpdateContinuation extends SuspendBlock implements TwoArgFunction {

    public final TimerTextView view;

    public TextUpdateContinuation(TimerTextView timerTextView, SuspendContinuation continuation) {
        super(2, continuation);
        this.view = timerTextView;
    }

    @Override
    public final SuspendContinuation<UnitValue> create(Object obj, SuspendContinuation<?> continuation) {
        // Each launch gets a fresh instance holding the same view.
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new TextUpdateContinuation(this.view, (SuspendContinuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        SuspendContinuation continuation = (SuspendContinuation) obj2;
        TimerTextView timerTextView = this.view;
        new TextUpdateContinuation(timerTextView, continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        // Receives Unit here, so throwOnFailure never throws on this path.
        KotlinHelpers.throwOnFailure(unitValue);
        int initialCount = TimerTextView.INITIAL_COUNT;
        timerTextView.setText(timerTextView.getTextToShow());
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resume value is a failure, before any text is set.
        KotlinHelpers.throwOnFailure(obj);
        TimerTextView timerTextView = this.view;
        int initialCount = TimerTextView.INITIAL_COUNT;
        timerTextView.setText(timerTextView.getTextToShow());
        return UnitValue.INSTANCE;
    }
}
