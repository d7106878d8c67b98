package com.ixvonix.lib;

/**
 * Result of deleting a task from the detail dialog: once deleted, the task's download notification
 * goes away too; then the result is passed on.
 */
public final class ChainedBooleanCallback implements AppContainer.DeleteResultListener {
    public final PaintingTaskViewModel viewModel;
    public final AppContainer.DeleteResultListener next;

    public ChainedBooleanCallback(PaintingTaskViewModel viewModel, AppContainer.DeleteResultListener next) {
        this.viewModel = viewModel;
        this.next = next;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            viewModel.dismissNotification();
        }
        next.onResult(result);
    }
}
