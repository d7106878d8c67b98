package com.ixvonix.lib;

import android.graphics.Bitmap;

@SuspendDebugInfo(
        c = "com.norsalix.art.view.JigsawElementView$setElementListSync$1",
        f = "JigsawElementView.kt",
        l = {},
        m = "invokeSuspend")
public final class ElementListSyncCoroutine extends CoroutineLambda implements TwoArgFunction {
    public final BillingRotator rotator;
    public final Bitmap bitmap;

    @Override
    public Object invoke2(Object scope, Object completion) {
        return ((ElementListSyncCoroutine) create(scope, (Continuation3<?>) completion))
                .invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so setImageBitmap is skipped.
        KotlinCompat.throwOnFailure(obj);
        // The bitmap was rendered before launch, so this only swaps the displayed image.
        this.rotator.setImageBitmap(this.bitmap);
        return UnitValue.INSTANCE;
    }

    public ElementListSyncCoroutine(BillingRotator rotator, Bitmap bitmap, Continuation3<? super ElementListSyncCoroutine> completion) {
        super(2, completion);
        this.rotator = rotator;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation3<UnitValue> create(Object value, Continuation3<?> completion) {
        // Each launch gets a fresh instance that captures the same rotator and bitmap.
        return (Continuation3<UnitValue>) (Continuation3) new ElementListSyncCoroutine(this.rotator, this.bitmap, completion);
    }
}
