package com.ixvonix.lib;

import com.norsalix.art.activity.SearchActivity;

import java.util.List;

public final class SearchResultObserver2 implements SingleObserver2 {

    public final SearchActivity activity;

    public SearchResultObserver2(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    /**
     * Stores the suggestions, then submits them with an empty query. If model is unset this ends
     * in an exception after suggestions has already been replaced.
     */
    @Override
    public void onSuccess(Object obj) {
        List list = (List) obj;
        activity.suggestions = list;
        SearchModel model = activity.model;
        if (model != null) {
            model.submit("", list);
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
    }

    /**
     * Errors are dropped, so the previous suggestions stay.
     */
    @Override
    public void onError(Throwable th) {
    }
}
