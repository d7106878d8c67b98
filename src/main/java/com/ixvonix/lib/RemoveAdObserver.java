/*
 * Receives whether ads have been removed and turns the shared StateNotifier off when ads should be
 * hidden, on otherwise.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveAdObserver implements ValueCallback4 {
    public final PaintingTaskListActivity activity;

    @Override
    public final void accept(Object value) {
        PaintingTaskListActivity activity = this.activity;
        Boolean isRemoveAd = (Boolean) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int hideAds;
        // An ad-free activity hides ads whatever the incoming value, and the value is only
        // null-checked when it is used; e.g. adFree false and value true gives 1, so the state
        // becomes false.
        if (!activity.adFree) {
            Intrinsics.checkNotNullExpressionValue(isRemoveAd, "isRemoveAd");
            if (!isRemoveAd) {
                hideAds = 0;
            } else {
                hideAds = 1;
            }
        } else {
            hideAds = 1;
        }
        if (hideAds != 0) {
            StateNotifier.instance.setState(false);
        } else {
            StateNotifier.instance.setState(true);
        }
    }

    public RemoveAdObserver(PaintingTaskListActivity paintingTaskListActivity) {
        this.activity = paintingTaskListActivity;
    }
}
