package com.ixvonix.lib;

/**
 * Once the signed-in user's ID token is fresh, asks to confirm deleting the UGC work.
 */
public final class TaskDeleteActionConfirmListener implements AccountAuth.RefreshListener {
    public final UgcPreviewDialog dialog;
    public final String taskId;

    public TaskDeleteActionConfirmListener(UgcPreviewDialog dialog, String taskId) {
        this.dialog = dialog;
        this.taskId = taskId;
    }

    @Override
    public void onRefresh() {
        UgcPreviewDialog.showDeleteConfirm(dialog, taskId);
    }
}
