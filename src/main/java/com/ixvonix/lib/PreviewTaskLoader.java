package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Loads the UGC work shown in the preview dialog: its brief from the painting database, else from
 * the lists in memory, and its resource status, which the dialog keeps for the progress button. A
 * work found nowhere fails the Single.
 */
public final class PreviewTaskLoader implements SingleOnSubscribe<PaintingTaskBrief> {
    public final String taskId;
    public final UgcPreviewDialog dialog;

    public PreviewTaskLoader(String taskId, UgcPreviewDialog dialog) {
        this.taskId = taskId;
        this.dialog = dialog;
    }

    @Override
    public void subscribe(SingleEmitter<PaintingTaskBrief> emitter) {
        PaintingTaskBrief brief = PaintingTaskManager.INSTANCE.getPaintingTaskBrief(taskId);
        if (brief == null) {
            brief = AppContainer.Statics.findTaskBrief(taskId);
        }
        if (brief == null) {
            emitter.tryOnError(new IllegalStateException("no task brief for " + taskId));
            return;
        }
        dialog.status = PaintingTaskManager.INSTANCE.getResourceStatus(taskId);
        emitter.onSuccess(brief);
    }
}
