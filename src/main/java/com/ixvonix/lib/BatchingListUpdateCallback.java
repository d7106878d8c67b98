/*
 * Merges runs of adapter list updates into fewer calls on the wrapped ListUpdateCallback. One
 * pending event is kept in the batch fields. Each insert, remove or change either widens that
 * event or flushes it through dispatchLastEvent and starts a new one. Moves are never merged and
 * flush first, so the wrapped callback gets events in their original order. Callers must call
 * dispatchLastEvent after the last update, or the final pending event is never delivered.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.ListUpdateCallback;

public class BatchingListUpdateCallback implements ListUpdateCallback {
    public int batchCount = -1;
    public Object batchPayload = null;
    public int batchStart = -1;
    /**
     * 0 means nothing is pending, 1 insert, 2 remove and 3 change. dispatchLastEvent resets this
     * to 0 but leaves start and count as they are; they are only read while a type is set.
     */
    public int batchType = 0;
    public final ListUpdateCallback wrapped;

    public BatchingListUpdateCallback(ListUpdateCallback listUpdateCallback) {
        this.wrapped = listUpdateCallback;
    }

    @Override
    public void onMoved(int i, int i2) {
        dispatchLastEvent();
        this.wrapped.onMoved(i, i2);
    }

    @Override
    public void onInserted(int i, int i2) {
        int i3 = this.batchType;
        if (i3 == 1) {
            int i4 = this.batchStart;
            // Merges when the new insert falls inside the pending range or at either edge of it.
            // For example, pending start 5 count 3 plus an insert at 8 count 2 gives start 5 count
            // 5.
            if (i >= i4 && i <= i4 + this.batchCount) {
                this.batchStart = Math.min(i, i4);
                this.batchCount = i2 + this.batchCount;
                return;
            }
        }
        dispatchLastEvent();
        this.batchStart = i;
        this.batchCount = i2;
        this.batchType = 1;
    }

    @Override
    public void onRemoved(int i, int i2) {
        int i3 = this.batchType;
        if (i3 == 2) {
            int i4 = this.batchStart;
            // Merges when the pending start lies within the span just removed. For example,
            // pending remove at 5 count 2, then a remove at 4 count 1, gives start 4 count 3.
            if (i4 >= i && i4 <= i + i2) {
                this.batchCount += i2;
                this.batchStart = i;
                return;
            }
        }
        dispatchLastEvent();
        this.batchStart = i;
        this.batchCount = i2;
        this.batchType = 2;
    }

    @Override
    public void onChanged(int i, int i2, Object obj) {
        int i3;
        int i4 = this.batchType;
        // Payloads are compared by reference, so equal but distinct payload objects start a new
        // batch.
        if (i4 != 3 || (i3 = this.batchStart) > i + i2 || i > i3 + this.batchCount || this.batchPayload != obj) {
            dispatchLastEvent();
            this.batchStart = i;
            this.batchCount = i2;
            this.batchPayload = obj;
            this.batchType = 3;
            return;
        }
        this.batchStart = Math.min(i, i3);
        // Covers the union of both ranges. For example, pending start 2 count 3 and a change at 4
        // count 3 give start 2 and count max(5, 7) - 2 = 5.
        this.batchCount = Math.max(i3 + this.batchCount, i + i2) - this.batchStart;
    }

    public void dispatchLastEvent() {
        int i = this.batchType;
        if (i != 0) {
            if (i == 1) {
                this.wrapped.onInserted(this.batchStart, this.batchCount);
            } else if (i == 2) {
                this.wrapped.onRemoved(this.batchStart, this.batchCount);
            } else if (i == 3) {
                this.wrapped.onChanged(this.batchStart, this.batchCount, this.batchPayload);
            }
            this.batchPayload = null;
            this.batchType = 0;
        }
    }
}
