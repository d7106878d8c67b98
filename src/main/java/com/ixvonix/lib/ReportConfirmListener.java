/*
 * Click handler on a UGC preview dialog that opens a non-cancelable report confirmation dialog for
 * one task id. The confirmation gets a callback holding the task id and the owner dialog, and is
 * shown under the tag ugc_report_confirm. Afterwards the owner records a report button click.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class ReportConfirmListener implements View.OnClickListener {
    public final UgcPreviewDialog owner;
    public final String taskId;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UgcPreviewDialog owner = this.owner;
        String taskId = this.taskId;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(taskId, "$taskId");
        FragmentActivity activity = owner.getActivity();
        FragmentManager supportFragmentManager = activity == null ? null : activity.getSupportFragmentManager();
        // When the owner is not attached to an activity there is no fragment manager, so the click
        // does nothing and no click is recorded.
        if (supportFragmentManager != null) {
            ReportConfirmDialog reportConfirmDialog = new ReportConfirmDialog();
            reportConfirmDialog.setCancelable(false);
            ReportConfirmCallback callback = new ReportConfirmCallback(taskId, owner);
            reportConfirmDialog.listener = callback;
            reportConfirmDialog.show(supportFragmentManager, "ugc_report_confirm");
            owner.reportButtonClick("report");
        }
    }

    public ReportConfirmListener(UgcPreviewDialog ugcPreviewDialog, String str) {
        this.owner = ugcPreviewDialog;
        this.taskId = str;
    }
}
