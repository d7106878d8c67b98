package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchQuery;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchViewModel extends ViewModel {
    public static final String TAG = "xk2";
    public final MutableLiveData<Resource<SearchResult>> searchResults = new MutableLiveData<>();

    /**
     * For each brief, takes the status and time from the first ExecuteState with an equal id. With
     * no match, it sets None and 0. Each brief scans the whole list, so cost grows with both
     * sizes. A status name that is not an ExecuteStatus constant makes valueOf throw.
     */
    public final void updateExecuteStatus(Iterator<PaintingTaskBrief> it, List<ExecuteState> list) {
        while (it.hasNext()) {
            PaintingTaskBrief brief = it.next();
            ExecuteStatus executeStatus = ExecuteStatus.None;
            long updatedTime = 0L;
            Iterator<ExecuteState> states = list.iterator();
            while (true) {
                if (states.hasNext()) {
                    ExecuteState state = states.next();
                    if (Intrinsics.areEqual(state.id, brief.getId())) {
                        executeStatus = ExecuteStatus.valueOf(state.status);
                        updatedTime = state.updatedTime;
                        break;
                    }
                } else {
                    break;
                }
            }
            brief.setExecuteStatus(executeStatus);
            brief.setLastUpdateTime(updatedTime);
            if (executeStatus == ExecuteStatus.Done) {
                // Done briefs are removed through the iterator, so it must support remove().
                it.remove();
            }
        }
    }

    public final void search(final SearchResult searchResult) {
        final int request = requestCount;
        Single.create(new SearchResultLoader(this, searchResult)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<SearchResult>() {

            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                if (request != requestCount) {
                    return;
                }
                SearchViewModel.this.searchResults.postValue(new Resource<>(LoadState.SUCCESS, searchResult, null));
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
            }

            @Override
            public void onSuccess(SearchResult loaded) {
                Intrinsics.checkNotNullParameter(loaded, "t");
                if (request != requestCount) {
                    return;
                }
                SearchViewModel.this.searchResults.postValue(new Resource<>(LoadState.SUCCESS, loaded, null));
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

    /** Counts the search screen's requests, so that only the answer to the newest one is posted. */
    private int requestCount;

    /**
     * The search screen's search. A keyword is asked of the content server (ColorApi.search, first
     * page): LOADING is posted, then the answer with the keyword, prepared by search(SearchResult), or
     * ERROR carrying the keyword. An empty keyword ends the search: the pictures found for the first
     * suggestion (a hot word), else the server's recommendations for it, are offered as
     * recommendations with no keyword; with no suggestion or a failed request, an empty result. An
     * answer that a newer call has overtaken is dropped.
     */
    public final void search(final String keyword, List<String> suggestions) {
        final int request = ++requestCount;
        final boolean ended = keyword == null || keyword.isEmpty();
        final String query = ended ? (suggestions == null || suggestions.isEmpty() ? null : suggestions.get(0)) : keyword;
        if (query == null) {
            searchResults.setValue(new Resource<>(LoadState.SUCCESS, new SearchResult("", new ArrayList<>(), new ArrayList<>()), null));
            return;
        }
        if (!ended) {
            searchResults.setValue(new Resource<>(LoadState.LOADING, new SearchResult(keyword, new ArrayList<>(), new ArrayList<>()), null));
        }
        RequestManager.INSTANCE.getColorApi().search(new SearchQuery(query, 1, 20)).enqueue(new Callback<ResultData<SearchResult>>() {
            @Override
            public void onResponse(Call<ResultData<SearchResult>> call, Response<ResultData<SearchResult>> response) {
                ResultData<SearchResult> body = response.body();
                SearchResult found = body == null ? null : body.data;
                if (found == null) {
                    onFailure(call, new IllegalStateException("search answered " + response.code()));
                } else if (request == requestCount) {
                    List<PaintingTaskBrief> mayLike = found.getSearchList().isEmpty() ? found.getRecList() : found.getSearchList();
                    search(ended ? new SearchResult("", new ArrayList<>(), mayLike) : new SearchResult(keyword, found.getSearchList(), found.getRecList()));
                }
            }

            @Override
            public void onFailure(Call<ResultData<SearchResult>> call, Throwable t) {
                if (request != requestCount) {
                    return;
                }
                LoadState state = ended ? LoadState.SUCCESS : LoadState.ERROR;
                searchResults.setValue(new Resource<>(state, new SearchResult(ended ? "" : keyword, new ArrayList<>(), new ArrayList<>()), t.getMessage()));
            }
        });
    }

    /** The pictures the shown search found (the list a deleted picture leaves), else an empty list. */
    public final List<PaintingTaskBrief> getTaskList() {
        Resource<SearchResult> result = searchResults.getValue();
        return result == null || result.data == null ? new ArrayList<>() : result.data.getSearchList();
    }

    /** Reports the opening of a found picture, with the list it was found in and its position. */
    public final void recordOpen(String taskId, String listName, int position) {
        AppContainer.Statics.reportTask(taskId, listName, position, false, false);
    }

    /** Forgets the last search (the screen is closing): findTaskBrief and reloadSearch then skip it. */
    public final void clearSearchResult() {
        requestCount++;
        searchResults.setValue(null);
    }
}
