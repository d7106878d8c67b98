package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.SearchResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Prepares a search result for SearchViewModel.search: both lists take the execute status of the
 * stored progress (SearchViewModel.updateExecuteStatus), which drops finished pictures.
 */
public final class SearchResultLoader implements SingleOnSubscribe<SearchResult> {
    public final SearchViewModel model;
    public final SearchResult searchResult;

    public SearchResultLoader(SearchViewModel model, SearchResult searchResult) {
        this.model = model;
        this.searchResult = searchResult;
    }

    @Override
    public void subscribe(SingleEmitter<SearchResult> emitter) {
        List<ExecuteState> states = PaintingTaskManager.INSTANCE.getExecuteStates();
        // Copies, so that the lists can drop entries whatever list the parser gave.
        searchResult.setSearchList(new ArrayList<>(searchResult.getSearchList()));
        searchResult.setRecList(new ArrayList<>(searchResult.getRecList()));
        model.updateExecuteStatus(searchResult.getSearchList().iterator(), states);
        model.updateExecuteStatus(searchResult.getRecList().iterator(), states);
        emitter.onSuccess(searchResult);
    }
}
