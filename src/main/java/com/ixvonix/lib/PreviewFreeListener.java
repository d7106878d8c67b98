/*
 * When the preview dialog for a task that needs no unlock is confirmed, opens the template chooser
 * for the handler's selectedTask and routes the choice to the handler's chooseTemplateListener;
 * with no selection it does nothing.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

final class PreviewFreeListener implements UgcPreviewDialog.OnActionListener {

    private final UgcTaskClickHandler handler;

    PreviewFreeListener(
            UgcTaskClickHandler handler
    ) {
        this.handler = handler;
    }

    @Override
    public void onDone(
    ) {
        PaintingTaskBrief selected = handler.selectedTask;
        if (selected != null)
            handler.showTemplateChooser(selected, handler.chooseTemplateListener);
    }
}
