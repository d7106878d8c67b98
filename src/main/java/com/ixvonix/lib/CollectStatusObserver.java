/*
 * Observes the completable that saves a painting's collect status. When the save completes, it
 * records "type_resource" through AppStats.signInAndRecord. The context for that call comes from
 * the view holder that started the save. Subscription needs no disposal handling, and onError does
 * not record anything.
 */
package com.ixvonix.lib;

import android.content.Context;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class CollectStatusObserver implements CompletableObserver {
    public final PaintingTaskAdapter2.PaintingViewHolder holder;

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public void onComplete() {
        AppStats syncManager = AppStats.INSTANCE;
        // Takes the item view's application context, so the recorder gets the app-wide context
        // rather than the context of the list row.
        Context applicationContext = this.holder.itemView.getContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "itemView.context.applicationContext");
        syncManager.signInAndRecord(applicationContext, "type_resource");
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.stringPlus("Save CollectStatus to db failed: ", e.getMessage());
    }

    public CollectStatusObserver(PaintingTaskAdapter2.PaintingViewHolder holder) {
        this.holder = holder;
    }
}
