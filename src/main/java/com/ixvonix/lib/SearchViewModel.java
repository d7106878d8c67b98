package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;

import java.util.Iterator;
import java.util.List;

public final class SearchViewModel {
    public static final String TAG = "xk2";
    public final ObservableData<LoadResult<SearchResult>> searchResults = new ObservableData<>();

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
        new SingleCreate<>(new SearchResultLoader(this, searchResult)).d(SchedulerHolder.singleScheduler).a(Schedulers2.getMainScheduler()).subscribe(new SingleObserver2() {

            @Override // com.ixvonix.lib.SingleObserver2
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                String str = SearchViewModel.TAG;
                ObservableData<LoadResult<SearchResult>> results = SearchViewModel.this.searchResults;
                SearchResult result = searchResult;
                LoadStatus loadStatus = LoadStatus.SUCCESS;
                results.postValue(new LoadResult<>(loadStatus, result, null));
            }

            @Override // com.ixvonix.lib.SingleObserver2
            public void onSubscribe(Disposable2 disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
            }

            @Override // com.ixvonix.lib.SingleObserver2
            public void onSuccess(Object obj) {
                SearchResult searchResult2 = (SearchResult) obj;
                Intrinsics.checkNotNullParameter(searchResult2, "t");
                SearchViewModel.this.searchResults.postValue(new LoadResult<>(LoadStatus.SUCCESS, searchResult2, null));
            }
        });
    }

    /**
     * Re-runs the search with the last posted data. Nothing happens if no value or data has been
     * posted yet.
     */
    public final void reloadSearch() {
        SearchResult searchResult;
        LoadResult<SearchResult> loadResult = this.searchResults.getValue();
        if (!(loadResult == null || (searchResult = loadResult.data) == null)) {
            search(searchResult);
        }
    }
}
