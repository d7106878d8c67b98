package com.ixvonix.lib;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Prepares a search result for SearchViewModel.search: each brief of both lists takes its stored
 * progress (ExecuteStatusUpdater.updateBriefs: a jigsaw brief's from its puzzle row), and finished
 * pictures are dropped, as SearchViewModel.updateExecuteStatus drops those of the painting table.
 */
public final class SearchResultLoader implements SingleOnSubscribe<SearchResult> {
    public final SearchViewModel model;
    public final SearchResult searchResult;

    public SearchResultLoader(SearchViewModel model, SearchResult searchResult) {
        this.model = model;
        this.searchResult = searchResult;
    }

    @Override
    public void subscribe(SingleEmitter<SearchResult> emitter) throws IOException {
        // Copies, so that the lists can drop entries whatever list the parser gave.
        searchResult.setSearchList(new ArrayList<>(searchResult.getSearchList()));
        searchResult.setRecList(new ArrayList<>(searchResult.getRecList()));
        ExecuteStatusUpdater.updateBriefs(searchResult.getSearchList());
        ExecuteStatusUpdater.updateBriefs(searchResult.getRecList());
        dropDone(searchResult.getSearchList().iterator());
        dropDone(searchResult.getRecList().iterator());
        emitter.onSuccess(searchResult);
    }

    private static void dropDone(Iterator<PaintingTaskBrief> it) {
        while (it.hasNext()) {
            if (it.next().getExecuteStatus() == ExecuteStatus.Done) {
                it.remove();
            }
        }
    }
}
