package com.ixvonix.lib;

import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;

import java.util.Collections;
import java.util.List;

/**
 * Shows a search's answer on the search screen (posted by SearchStatusObserver): the pictures found
 * and the recommended ones go to the list under the answer's keyword, the list replaces the loading
 * or error view, and the visible video previews are fetched once the list is laid out. Nothing is
 * done for a screen that is closing.
 */
public final class SearchResultDisplayTask implements Runnable {
    public final List<PaintingTaskBrief> searchList;
    public final List<PaintingTaskBrief> recList;
    public final SearchActivity activity;
    public final SearchResult searchResult;

    public SearchResultDisplayTask(List<PaintingTaskBrief> searchList, List<PaintingTaskBrief> recList, SearchActivity activity, SearchResult searchResult) {
        this.searchList = searchList;
        this.recList = recList;
        this.activity = activity;
        this.searchResult = searchResult;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SearchResultAdapter adapter = activity.searchAdapter;
        if (adapter != null) {
            String keywords = searchResult == null ? "" : searchResult.getKeywords();
            adapter.showSearchResult(keywords,
                    searchList == null ? Collections.<PaintingTaskBrief>emptyList() : searchList,
                    recList == null ? Collections.<PaintingTaskBrief>emptyList() : recList);
        }
        activity.showContentOrError(false);
        activity.mRvSearch.post(new SearchActivityRunnable(activity));
    }
}
