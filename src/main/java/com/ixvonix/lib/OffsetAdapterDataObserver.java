/*
 * Each range callback adds positionOffset to the start position and passes the item count and
 * payload through unchanged. onChanged carries no positions and is forwarded as is.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class wraps the [delegate] [RecyclerView.AdapterDataObserver]. Position notifications
 * are forwarded with an offset; move notifications are dropped.
 * @param delegate A root [RecyclerView.AdapterDataObserver]
 * @param positionOffset An offset added to the forwarded positions.
 */
public final class OffsetAdapterDataObserver extends RecyclerView.AdapterDataObserver {

    @NotNull
    public final RecyclerView.AdapterDataObserver delegate;
    /**
     * Any int is accepted, including zero or negative values; the sum is not range-checked, so
     * extreme values overflow.
     */
    public final int positionOffset;

    /**
     * A null observer throws NullPointerException here rather than at the first notification.
     */
    public OffsetAdapterDataObserver(@NotNull RecyclerView.AdapterDataObserver adapterDataObserver, int positionOffset) {
        Intrinsics.checkNotNullParameter(adapterDataObserver, "adapterDataObserver");
        this.delegate = adapterDataObserver;
        this.positionOffset = positionOffset;
    }

    @Override
    public void onChanged() {
        this.delegate.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Example: with offset 3, a change at start 0 with count 2 reaches the delegate as start
        // 3, count 2.
        this.delegate.onItemRangeChanged(positionStart + this.positionOffset, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        this.delegate.onItemRangeChanged(positionStart + this.positionOffset, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        this.delegate.onItemRangeInserted(positionStart + this.positionOffset, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        // Removals shift the same way, so the delegate sees the range at its offset location.
        this.delegate.onItemRangeRemoved(positionStart + this.positionOffset, itemCount);
    }
}
