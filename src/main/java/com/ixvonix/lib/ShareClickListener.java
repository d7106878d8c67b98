package com.ixvonix.lib;

import android.view.View;
import android.view.ViewStub;

import kotlin.jvm.internal.Intrinsics;

/**
 * Share button handler of the detail dialog: it shares the finished picture, hides the gift stub
 * and logs a MyWorks click event.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final TaskDetailDialogFragment fragment;

    public ShareClickListener(TaskDetailDialogFragment taskDetailDialog) {
        this.fragment = taskDetailDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TaskDetailDialogFragment taskDetailDialog = this.fragment;
        Intrinsics.checkNotNullParameter(taskDetailDialog, "this$0");
        taskDetailDialog.shareImage();
        ViewStub viewStub = taskDetailDialog.vsGift;
        if (viewStub != null) {
            viewStub.setVisibility(8);
            Analytics2.logEventParam("button", "share", EventTracker.COMPANION, Analytics2.finishName(taskDetailDialog, Analytics2.nameBuilder("MyWorks"), "_onClick"));
            return;
        }
        // Reached only when vsGift was never set; the click then ends in an exception instead of
        // continuing.
        Intrinsics.throwUninitializedPropertyAccessException("vsGift");
        throw null;
    }
}
