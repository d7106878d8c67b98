/*
 * RxJava consumer that takes integer progress values, hands each to the activity's task loader,
 * and then refreshes the activity.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.JigsawTaskActivity;

import io.reactivex.functions.Consumer;

public final class JigsawProgressObserver implements Consumer {
    public final JigsawTaskActivity activity;

    public JigsawProgressObserver(JigsawTaskActivity jigsawTaskActivity) {
        this.activity = jigsawTaskActivity;
    }

    @Override
    public final void accept(Object obj) {
        JigsawTaskActivity jigsawTaskActivity = this.activity;
        // The cast assumes the stream emits Integer; any other type throws ClassCastException.
        Integer num = (Integer) obj;
        JigsawTaskActivity companion = JigsawTaskActivity.COMPANION;
        Intrinsics.checkNotNullParameter(jigsawTaskActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(num, "it");
        jigsawTaskActivity.taskLoader.update(num);
        // Refresh runs after the update, so it sees the loader's new value.
        jigsawTaskActivity.refresh();
    }
}
