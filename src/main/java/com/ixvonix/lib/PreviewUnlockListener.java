/*
 * When the preview dialog for a task that needs unlocking is confirmed, starts the handler's
 * unlock flow for its selectedTask; with no selection it does nothing.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

final class PreviewUnlockListener implements UgcPreviewDialog.OnActionListener {

    private final UgcTaskClickHandler handler;

    PreviewUnlockListener(
            UgcTaskClickHandler handler
    ) {
        this.handler = handler;
    }

    @Override
    public void onDone(
    ) {
        PaintingTaskBrief selected = handler.selectedTask;
        if (selected != null)
            handler.startUnlockFlow(selected);
    }
}
