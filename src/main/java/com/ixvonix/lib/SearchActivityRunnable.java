/*
 * Runnable that calls preloadVisibleVideoPreviews on the search activity it was built with, so
 * that call can be handed to any API that takes a Runnable.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.activity.SearchActivity;

public final class SearchActivityRunnable implements Runnable {
    public final SearchActivity activity;

    public SearchActivityRunnable(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        SearchActivity searchActivity = this.activity;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        searchActivity.preloadVisibleVideoPreviews();
    }
}
