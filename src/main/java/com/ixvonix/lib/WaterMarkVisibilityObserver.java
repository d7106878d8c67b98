/*
 * LiveData observer for the finish screen. It hides the watermark image when the observed value is
 * true. False or null leaves the watermark as it was.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import com.norsalix.art.activity.TaskFinishedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WaterMarkVisibilityObserver implements androidx.lifecycle.Observer<Object> {
    public final TaskFinishedActivity activity;

    @Override
    public final void onChanged(Object value) {
        TaskFinishedActivity activity = this.activity;
        // The cast throws ClassCastException if a non-Boolean value is ever posted.
        Boolean avoid = (Boolean) value;
        TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // areEqual is null-tolerant, so a null value simply counts as not true.
        if (Intrinsics.areEqual(avoid, Boolean.TRUE)) {
            ImageView view = activity.ivWaterMark;
            if (view != null) {
                view.setVisibility(View.GONE);
            } else {
                // Reached only when the watermark view has not been assigned yet. It throws the
                // uninitialized-property error.
                Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
                throw null;
            }
        }
    }

    public WaterMarkVisibilityObserver(TaskFinishedActivity activity) {
        this.activity = activity;
    }
}
