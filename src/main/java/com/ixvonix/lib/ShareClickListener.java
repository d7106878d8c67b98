package com.ixvonix.lib;

import android.view.View;
import android.view.ViewStub;

/**
 * Share button handler: it closes the gift popup if one is open, hides the gift stub and logs a
 * MyWorks click event.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final TaskDetailDialog fragment;

    public ShareClickListener(TaskDetailDialog taskDetailDialog) {
        this.fragment = taskDetailDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TaskDetailDialog taskDetailDialog = this.fragment;
        TaskDetailDialog companion = TaskDetailDialog.Companion;
        Intrinsics.e(taskDetailDialog, "this$0");
        if (taskDetailDialog.giftPopup != null) {
            taskDetailDialog.dismissGiftPopup();
        }
        ViewStub viewStub = taskDetailDialog.vsGift;
        if (viewStub != null) {
            viewStub.setVisibility(8);
            Analytics2.logEventParam("button", "share", EventTracker.COMPANION, Analytics2.finishName(taskDetailDialog, Analytics2.nameBuilder("MyWorks"), "_onClick"));
            return;
        }
        // Reached only when vsGift was never set; the click then ends in an exception instead of
        // continuing.
        Intrinsics.l("vsGift");
        throw null;
    }
}
