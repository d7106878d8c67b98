package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;

import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class SearchViewModel {
    public static final String TAG = "xk2";
    public final MutableLiveData<Resource<SearchResult>> searchResults = new MutableLiveData<>();

    /**
     * For each brief, takes the status and time from the first ExecuteState with an equal id. With
     * no match, it sets None and 0. Each brief scans the whole list, so cost grows with both
     * sizes. A status name that is not an ExecuteStatus constant makes valueOf throw.
     */
    public final void updateExecuteStatus(Iterator<PaintingTaskBrief> it, List<ExecuteState> list) {
        while (it.hasNext()) {
            PaintingTaskBrief next = it.next();
            ExecuteStatus executeStatus = ExecuteStatus.None;
            Long l = 0L;
            Iterator<ExecuteState> it2 = list.iterator();
            while (true) {
                if (it2.hasNext()) {
                    ExecuteState next2 = it2.next();
                    if (Intrinsics.areEqual(next2.id, next.getId())) {
                        executeStatus = ExecuteStatus.valueOf(next2.status);
                        l = Long.valueOf(next2.updatedTime);
                        break;
                    }
                } else {
                    break;
                }
            }
            next.setExecuteStatus(executeStatus);
            next.setLastUpdateTime(l.longValue());
            if (executeStatus == ExecuteStatus.Done) {
                // Done briefs are removed through the iterator, so it must support remove().
                it.remove();
            }
        }
    }

    public final void search(final SearchResult searchResult) {
        Single.create(new SearchResultLoader(this, searchResult)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<SearchResult>() {

            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                String str = SearchViewModel.TAG;
                MutableLiveData<Resource<SearchResult>> results = SearchViewModel.this.searchResults;
                SearchResult result = searchResult;
                LoadState loadStatus = LoadState.SUCCESS;
                results.postValue(new Resource<>(loadStatus, result, null));
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
            }

            @Override
            public void onSuccess(SearchResult searchResult2) {
                Intrinsics.checkNotNullParameter(searchResult2, "t");
                SearchViewModel.this.searchResults.postValue(new Resource<>(LoadState.SUCCESS, searchResult2, null));
            }
        });
    }

    /**
     * Re-runs the search with the last posted data. Nothing happens if no value or data has been
     * posted yet.
     */
    public final void reloadSearch() {
        SearchResult searchResult;
        Resource<SearchResult> loadResult = this.searchResults.getValue();
        if (!(loadResult == null || (searchResult = loadResult.data) == null)) {
            search(searchResult);
        }
    }
}
