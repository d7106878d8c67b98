package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

import io.reactivex.functions.Action;

/**
 * Stores a task brief in the local resource table (status None), e.g. the user's own picture just
 * uploaded (UploadUgcCallback), so that the local lists (My Works › Upload) show it. Blocking: run
 * it off the main thread.
 */
public final class InsertTaskAction implements Action {
    public final PaintingTaskBrief brief;

    public InsertTaskAction(PaintingTaskBrief brief) {
        this.brief = brief;
    }

    @Override
    public void run() {
        PaintingTaskManager.INSTANCE.insertTaskBriefWithStatus(brief, ResourceStatus.None);
    }
}
