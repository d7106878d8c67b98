package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBriefList;

/**
 * Loads the painting task list for one type and publishes each load state through result.
 */
public final class PaintingTaskLoader {
    public CancelHandle statusDisposable;
    public final int type;
    public final LiveValue<LoadResult<PaintingTaskBriefList>> result;

    /**
     * Loading starts right away, so result already holds LOADING when the constructor returns.
     */
    public PaintingTaskLoader(int type) {
        this.type = type;
        result = new LiveValue<>();
        loadTasks();
    }

    public final void loadTasks() {
        LoadResult<PaintingTaskBriefList> current = result.getValue();
        // A load already in progress is never restarted; calls made while it runs are ignored.
        if (current != null && current.isLoading()) {
            return;
        }
        CancelHandle disposable = this.statusDisposable;
        // Disposes the earlier subscription so a stale response cannot overwrite the new load's
        // result.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        result.setValue(new LoadResult<>(LoadStatus.LOADING, null, null));
        PaintingTaskListCallable callable = new PaintingTaskListCallable(this);
        // The list is fetched on the io scheduler, and results are delivered on the main thread,
        // where setValue is called.
        new CallableSingle<>(callable).subscribeOn(SchedulerPool.io).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SingleResultObserver() {
                    @Override
                    public void onError(Throwable e) {
                        LiveValue<LoadResult<PaintingTaskBriefList>> result = PaintingTaskLoader.this.result;
                        String message = e.getMessage();
                        result.setValue(new LoadResult<>(LoadStatus.ERROR, null, message));
                    }

                    @Override
                    public void onSubscribe(CancelHandle d) {
                        // Kept so the next load can dispose this subscription.
                        PaintingTaskLoader.this.statusDisposable = d;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        PaintingTaskBriefList list = (PaintingTaskBriefList) o;
                        PaintingTaskLoader.this.result.setValue(new LoadResult<>(LoadStatus.SUCCESS, list, null));
                    }
                });
    }
}
