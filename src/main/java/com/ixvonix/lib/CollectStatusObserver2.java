/*
 * Observes a Completable that saves a search result's collect status. On success it records a
 * resource statistic through AppStats, using the application context of the holder's item view. On
 * failure it records nothing.
 */
package com.ixvonix.lib;

import android.content.Context;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class CollectStatusObserver2 implements CompletableObserver {
    public CollectStatusObserver2(SearchResultAdapter.TaskViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete() {
        // The application context is used instead of the view's own context, so the recording does
        // not hold on to the item view's activity.
        Context context = holder.itemView.getContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context.applicationContext");
        AppStats.INSTANCE.signInAndRecord(context, "type_resource");
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        String tag = SearchResultAdapter.TAG;
        Intrinsics.stringPlus("Save CollectStatus to db failed: ", e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    public final SearchResultAdapter.TaskViewHolder holder;
}
