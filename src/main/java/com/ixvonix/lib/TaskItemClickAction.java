package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskItemClickAction implements EmitterAction {
    public final PaintingTaskBrief item;
    public final int pos;

    /**
     * Updates the store, then completes. The emitter must be an EmitterCompletable.Emitter, or the
     * cast fails.
     */
    @Override
    public final void subscribe(ResourceHandle emitter) {
        PaintingTaskBrief item = this.item;
        int pos = this.pos;
        TaskStore.INSTANCE.updateTask(item, pos);
        ((EmitterCompletable.Emitter) emitter).onComplete();
    }

    public TaskItemClickAction(PaintingTaskBrief item, int pos) {
        this.item = item;
        this.pos = pos;
    }
}
