package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class StatusObserver
    implements
    ValueCallback4 {

    public final PaintingTaskAdapter2 owner;

    public StatusObserver(PaintingTaskAdapter2 paintingTaskAdapter2) {
        this.owner = paintingTaskAdapter2;
    }

    /**
     * Passes each LoadState to selectListener, read at call time. Nothing happens when no listener
     * is set.
     */
    @Override
    public final void accept(Object obj) {
        PaintingTaskAdapter2 this$0 = owner;
        LoadState value = (LoadState) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OnSelectListener listener = this$0.selectListener;
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(value, "status");
            listener.onSelected(value);
        }
    }
}
