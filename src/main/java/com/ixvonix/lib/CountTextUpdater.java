/*
 * Callback that writes each received integer into the diamond-count text view of the
 * TaskFinishedActivity it was built with.
 */
package com.ixvonix.lib;

import android.widget.TextView;

import com.norsalix.art.activity.TaskFinishedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CountTextUpdater implements ValueCallback4 {
    public final TaskFinishedActivity activity;

    public CountTextUpdater(TaskFinishedActivity taskFinishedActivity) {
        this.activity = taskFinishedActivity;
    }

    @Override
    public final void accept(Object value) {
        TaskFinishedActivity taskFinishedActivity = this.activity;
        Integer num = (Integer) value;
        TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
        Intrinsics.checkNotNullParameter(taskFinishedActivity, "this$0");
        TextView textView = taskFinishedActivity.getTvDiamondCount();
        // When the activity returns no text view, the value is dropped without error.
        if (textView != null) {
            // String.valueOf turns a null Integer into the text "null" rather than throwing.
            textView.setText(String.valueOf(num));
        }
    }
}
