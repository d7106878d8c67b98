/*
 * Receives a search suggestion list from an RxJava Single. On success it gives the list to the
 * SearchActivity and then runs the activity's model search with an empty query and that list.
 * Subscription and error callbacks do nothing, so an error leaves the suggestions as they were.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;
import com.norsalix.art.activity.SearchActivity;

import java.util.List;

public final class SearchResultObserver2 implements SingleObserver {

    public final SearchActivity activity;

    public SearchResultObserver2(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(Object obj) {
        // Unchecked cast; a non-List value throws ClassCastException before anything is set.
        List list = (List) obj;
        activity.setSuggestions(list);
        // The model is checked after setSuggestions, so the suggestions are already applied when
        // an unset model throws.
        SearchViewModel model = activity.model;
        if (model != null) {
            model.search("", list);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
    }

    @Override
    public void onError(Throwable th) {
    }
}
