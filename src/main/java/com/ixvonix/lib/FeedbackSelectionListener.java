/*
 * Keeps the feedback screen's submit button enabled only while at least one feedback item is
 * checked. It is called with the adapter's current checked set each time the selection changes.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import com.norsalix.art.activity.FeedbackActivity;

import java.util.HashSet;

public final class FeedbackSelectionListener implements FeedbackListAdapter.SelectionListener {
    public final FeedbackActivity activity;

    @Override
    public void onSelectionChanged(HashSet<FeedbackItem> checkedSet) {
        Intrinsics.checkNotNullParameter(checkedSet, "checkedSet");
        TextView textView = this.activity.submitButton;
        if (textView != null) {
            // XOR with true negates: an empty set disables the button, and one checked item
            // enables it.
            textView.setEnabled(checkedSet.isEmpty() ^ true);
        } else {
            // Throws the uninitialized-property error if the submit button has not been assigned
            // yet. The following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("tvSubmit");
            throw null;
        }
    }

    public FeedbackSelectionListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
