package com.ixvonix.lib;

@CoroutineMetadata(className = "com.norsalix.art.view.JigsawElementView$initView$1", fileName = "JigsawElementView.kt", lines = {}, methodName = "invokeSuspend")
public final class ElementTouchSetupCoroutine extends CoroutineLambda implements TwoArgFunction {
    public final JigsawElementView view;

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation3 continuation3 = (Continuation3) continuation;
        ElementTouchSetupCoroutine coroutine = new ElementTouchSetupCoroutine(this.view, continuation3);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public ElementTouchSetupCoroutine(JigsawElementView jigsawElementView, Continuation3<? super ElementTouchSetupCoroutine> continuation) {
        super(2, (Continuation3) continuation);
        this.view = jigsawElementView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before the view is changed.
        ResultUtils.throwOnFailure(result);
        this.view.setClickable(true);
        this.view.setFocusableInTouchMode(false);
        // The flag starts true and is handed to the touch listener together with the view.
        SerializableBoolean serializableBoolean = new SerializableBoolean();
        serializableBoolean.value = true;
        JigsawElementView jigsawElementView = this.view;
        jigsawElementView.setOnTouchListener(new ImageTouchListener(jigsawElementView, serializableBoolean));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation3<Unit> create(Object obj, Continuation3<?> continuation) {
        return (Continuation3<Unit>) (Continuation3) new ElementTouchSetupCoroutine(this.view, (Continuation3) continuation);
    }
}
