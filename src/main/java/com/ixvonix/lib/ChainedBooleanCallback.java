/*
 * Delete-result listener that first has the view model log its cache events, then forwards the
 * boolean result to a wrapped listener, which may be null.
 */
package com.ixvonix.lib;

public final class ChainedBooleanCallback implements AppContainer.DeleteResultListener {
    public final PaintingTaskViewModel viewModel;
    public final AppContainer.DeleteResultListener listener;

    public ChainedBooleanCallback(PaintingTaskViewModel paintingTaskViewModel, AppContainer.DeleteResultListener deleteResultListener) {
        this.viewModel = paintingTaskViewModel;
        this.listener = deleteResultListener;
    }

    @Override // com.ixvonix.lib.AppContainer.DeleteResultListener
    public void onResult(boolean z) {
        this.viewModel.logCacheEvents();
        AppContainer.DeleteResultListener deleteResultListener = this.listener;
        // With a null wrapped listener, only the logging happens.
        if (deleteResultListener != null) {
            deleteResultListener.onResult(z);
        }
    }
}
