/*
 * Updates the search screen from each search resource it observes. A loading status calls
 * showLoading. Any other non-success status shows content or error depending on whether keywords
 * were entered. Success either posts a display task for the result lists or, when both lists are
 * empty, shows content or error in the same way.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;

import java.util.List;

public final class SearchStatusObserver implements Observer {

    public final SearchActivity activity;

    public SearchStatusObserver(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchActivity searchActivity = this.activity;
        Resource resource = (Resource) obj;
        SearchActivity.Companion companion = SearchActivity.Companion;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        StringBuilder b = new StringBuilder();
        b.append("onChange, status: ");
        String searchKeywords = null;
        b.append(resource == null ? null : resource.status);
        b.append(", message: ");
        b.append(resource == null ? null : resource.message);
        b.append(", data: ");
        b.append(resource == null ? null : (SearchResult) resource.data);
        b.toString();
        // A null resource or a null status changes nothing.
        LoadState loadState = resource == null ? null : resource.status;
        if (loadState != null) {
            SearchResult searchResult = (SearchResult) resource.data;
            boolean z = true;
            if (loadState == LoadState.LOADING) {
                searchActivity.showLoading();
            } else if (loadState != LoadState.SUCCESS) {
                // Passes true only when the result has non-empty keywords. Example: keywords "cat"
                // give true, and null or "" give false.
                String keywords = searchResult == null ? null : searchResult.getKeywords();
                if (keywords == null || keywords.length() == 0) {
                    z = false;
                }
                searchActivity.showContentOrError(z);
            } else {
                List<PaintingTaskBrief> searchList = searchResult == null ? null : searchResult.getSearchList();
                List<PaintingTaskBrief> recList = searchResult == null ? null : searchResult.getRecList();
                // With both lists empty or null, z becomes false when keywords exist, so
                // showContentOrError receives true with keywords and false without them.
                if ((searchList == null || searchList.isEmpty()) && (recList == null || recList.isEmpty())) {
                    if (searchResult != null) {
                        searchKeywords = searchResult.getKeywords();
                    }
                    if (searchKeywords != null && !searchKeywords.isEmpty()) {
                        z = false;
                    }
                    searchActivity.showContentOrError(!z);
                } else {
                    // At least one list has items, so the display task is posted to the search
                    // list view and runs on that view's thread.
                    searchActivity.mRvSearch.post(new SearchResultDisplayTask(searchList, recList, searchActivity, searchResult));
                }
            }
        }
    }
}
