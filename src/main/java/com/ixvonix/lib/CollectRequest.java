/*
 * When a Completable subscribes, inserts a painting task brief into the task store at the given
 * position, then signals completion.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.CompletableEmitter;

public final class CollectRequest implements EmitterAction {
    public final PaintingTaskBrief item;
    public final int pos;

    /**
     * Updates the store, then completes.
     */
    @Override
    public final void subscribe(CompletableEmitter emitter) {
        // The insert runs on whichever thread subscribes.
        PaintingTaskBrief item = this.item;
        int pos = this.pos;
        PaintingTaskManager.INSTANCE.insertResource(item, pos);
        emitter.onComplete();
    }

    public CollectRequest(PaintingTaskBrief item, int pos) {
        this.item = item;
        this.pos = pos;
    }
}
