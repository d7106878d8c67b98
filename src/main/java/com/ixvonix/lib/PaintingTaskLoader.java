/*
 * Loads the painting task list for one type in the background and publishes its loading, success
 * and error states through LiveData. result holds the raw list states, and data mirrors each state
 * with the list turned into an in-memory PagedList. The constructor starts the first load, and
 * loadTasks can be called again to reload; a call made while a load is running is ignored.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.List;
import java.util.concurrent.Executor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class PaintingTaskLoader {
    /**
     * Subscription of the current load, saved in onSubscribe so that a later load can dispose it.
     */
    public Disposable statusDisposable;
    public final int type;
    public final MutableLiveData<Resource<PaintingTaskBriefList>> result;
    /** The same states with the list as a PagedList, for the pages that show it through a paged adapter. */
    public final LiveData<Resource<PagedList<PaintingTaskBrief>>> data;

    public PaintingTaskLoader(int type) {
        this.type = type;
        result = new MutableLiveData<>();
        // The mapping runs only while data has an active observer. A null list, as in the loading
        // and error states, stays null, and the status and message pass through unchanged.
        data = Transformations.map(result, value -> new Resource<>(value.status,
                value.data == null ? null : toPagedList(value.data.getFullList()), value.message));
        // loadTasks calls setValue, which LiveData allows only on the main thread, so the loader
        // must be constructed there.
        loadTasks();
    }

    /** The whole list as one PagedList, loaded at once (it is in memory already). */
    public static PagedList<PaintingTaskBrief> toPagedList(List<PaintingTaskBrief> list) {
        // Runs notify and fetch work inline on the calling thread, because the data is already in
        // memory.
        Executor direct = Runnable::run;
        // The page size equals the list size, so the first load takes the whole list. max(1, ...)
        // keeps the page size at 1 for an empty list, since PagedList.Config rejects sizes below
        // 1.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(Math.max(1, list.size())).setEnablePlaceholders(false).build();
        return new PagedList.Builder<>(new ListSource(list), config)
                .setNotifyExecutor(direct).setFetchExecutor(direct).build();
    }

    /**
     * Positional source over a fixed list: it hands out slices by index and reports the total
     * count.
     */
    public static final class ListSource extends PositionalDataSource<PaintingTaskBrief> {
        public final List<PaintingTaskBrief> list;

        public ListSource(List<PaintingTaskBrief> list) {
            this.list = list;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<PaintingTaskBrief> callback) {
            int total = list.size();
            // The PositionalDataSource helpers clamp the requested start and size to the list; for
            // example, a request for 20 items from position 0 on a list of 7 gives start 0 and
            // size 7.
            int start = computeInitialLoadPosition(params, total);
            int size = computeInitialLoadSize(params, start, total);
            callback.onResult(list.subList(start, start + size), start, total);
        }

        @Override
        public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<PaintingTaskBrief> callback) {
            // The end is capped at the list size, so subList stays in range near the end of the
            // list.
            int end = Math.min(list.size(), params.startPosition + params.loadSize);
            callback.onResult(list.subList(params.startPosition, end));
        }
    }

    public final void loadTasks() {
        // A running load is not restarted; calls made while the state is LOADING return without
        // effect.
        Resource<PaintingTaskBriefList> current = result.getValue();
        if (current != null && current.isLoading()) {
            return;
        }
        // An older subscription that is still open is disposed before a new one replaces it.
        Disposable disposable = this.statusDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // LOADING is published before subscribing, so observers see it at once and the guard above
        // blocks further calls.
        result.setValue(new Resource<>(LoadState.LOADING, null, null));
        PaintingTaskListCallable callable = new PaintingTaskListCallable(this);
        // The callable runs on the io scheduler and its result is delivered on the main thread,
        // where setValue is allowed.
        new CallableSingle<>(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PaintingTaskBriefList>() {
                    @Override
                    public void onError(Throwable e) {
                        MutableLiveData<Resource<PaintingTaskBriefList>> result = PaintingTaskLoader.this.result;
                        String message = e.getMessage();
                        // On failure the list is null and only the exception's message is kept;
                        // that message may itself be null.
                        result.setValue(new Resource<>(LoadState.ERROR, null, message));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        PaintingTaskLoader.this.statusDisposable = d;
                    }

                    @Override
                    public void onSuccess(PaintingTaskBriefList list) {
                        PaintingTaskLoader.this.result.setValue(new Resource<>(LoadState.SUCCESS, list, null));
                    }
                });
    }
}
