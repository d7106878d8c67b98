/*
 * Relays each emitted LoadState to the adapter's select listener, which is read at emission time.
 * With no listener set, the value is dropped.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class StatusObserver
    implements
    Observer<LoadState> {

    public final PaintingTaskAdapter2 owner;

    public StatusObserver(PaintingTaskAdapter2 paintingTaskAdapter2) {
        this.owner = paintingTaskAdapter2;
    }

    @Override
    public final void onChanged(LoadState value) {
        PaintingTaskAdapter2 this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PaintingTaskAdapter2.OnSelectListener listener = this$0.selectListener;
        if (listener != null) {
            // A null state throws here instead of reaching the listener.
            Intrinsics.checkNotNullExpressionValue(value, "status");
            listener.onSelected(value);
        }
    }
}
