package com.ixvonix.lib;

/**
 * Forwards one Integer result or error to the wrapped callback. When the callback is null, both
 * results and errors are dropped without any report.
 */
public final class CallbackSingleObserver implements SingleObserver2 {
    public final PaintingTaskManager.Callback2<Integer> callback;

    public CallbackSingleObserver(PaintingTaskManager.Callback2<? super Integer> callback2) {
        this.callback = (PaintingTaskManager.Callback2<Integer>) callback2;
    }

    @Override // com.ixvonix.lib.SingleObserver2
    public void onError(Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(th, "e");
        PaintingTaskManager.Callback2<Integer> callback2 = this.callback;
        if (callback2 == null) {
            return;
        }
        callback2.onError(th);
    }

    @Override // com.ixvonix.lib.SingleObserver2
    public void onSuccess(Object obj) {
        // Any Number is accepted and narrowed with intValue(), so a Long or Double result loses
        // range or fraction.
        int intValue = ((Number) obj).intValue();
        PaintingTaskManager.Callback2<Integer> callback2 = this.callback;
        if (callback2 == null) {
            return;
        }
        callback2.onSuccess(Integer.valueOf(intValue));
    }

    @Override // com.ixvonix.lib.SingleObserver2
    public void onSubscribe(Disposable disposable) {
        // The disposable is only null-checked and never kept, so this observer cannot cancel the
        // work.
        KotlinIntrinsics.checkNotNullParameter(disposable, "d");
    }
}
