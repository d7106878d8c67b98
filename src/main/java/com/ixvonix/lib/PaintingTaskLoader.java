package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBriefList;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the painting task list for one type and publishes each load state through result.
 */
public final class PaintingTaskLoader {
    public Disposable statusDisposable;
    public final int type;
    public final MutableLiveData<Resource<PaintingTaskBriefList>> result;

    /**
     * Loading starts right away, so result already holds LOADING when the constructor returns.
     */
    public PaintingTaskLoader(int type) {
        this.type = type;
        result = new MutableLiveData<>();
        loadTasks();
    }

    public final void loadTasks() {
        Resource<PaintingTaskBriefList> current = result.getValue();
        // A load already in progress is never restarted; calls made while it runs are ignored.
        if (current != null && current.isLoading()) {
            return;
        }
        Disposable disposable = this.statusDisposable;
        // Disposes the earlier subscription so a stale response cannot overwrite the new load's
        // result.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        result.setValue(new Resource<>(LoadState.LOADING, null, null));
        PaintingTaskListCallable callable = new PaintingTaskListCallable(this);
        // The list is fetched on the io scheduler, and results are delivered on the main thread,
        // where setValue is called.
        new CallableSingle<>(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PaintingTaskBriefList>() {
                    @Override
                    public void onError(Throwable e) {
                        MutableLiveData<Resource<PaintingTaskBriefList>> result = PaintingTaskLoader.this.result;
                        String message = e.getMessage();
                        result.setValue(new Resource<>(LoadState.ERROR, null, message));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the next load can dispose this subscription.
                        PaintingTaskLoader.this.statusDisposable = d;
                    }

                    @Override
                    public void onSuccess(PaintingTaskBriefList list) {
                        PaintingTaskLoader.this.result.setValue(new Resource<>(LoadState.SUCCESS, list, null));
                    }
                });
    }
}
