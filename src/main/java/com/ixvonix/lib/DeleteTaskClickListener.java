/*
 * Click handler for a delete button in a UGC preview dialog. A logged-in user gets an ID-token
 * refresh whose listener carries on with deleting the task. Otherwise the dialog records a pending
 * action, a login tip is shown, and sign-in starts. The button click is reported in both cases.
 */
package com.ixvonix.lib;

import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class DeleteTaskClickListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;
    public final UgcPreviewDialog dialog;
    public final String taskId;

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.parentActivity;
        UgcPreviewDialog ugcDetailViewModel = this.dialog;
        String str = this.taskId;
        Intrinsics.checkNotNullParameter(activity, "$parentActivity");
        Intrinsics.checkNotNullParameter(ugcDetailViewModel, "this$0");
        Intrinsics.checkNotNullParameter(str, "$taskId");
        AccountAuth accountAuth = AccountAuth.INSTANCE;
        if (accountAuth.isLoggedIn(activity)) {
            accountAuth.refreshIdToken(activity, new TaskDeleteActionConfirmListener(ugcDetailViewModel, str));
        } else {
            // pendingAction stores the delete intent on the dialog before sign-in starts with
            // request code 114.
            ugcDetailViewModel.pendingAction = "click_delete_button";
            ToastHelper.INSTANCE.makeText(activity, R.string.ugc_delete_log_in_tips, 0).show();
            accountAuth.startSignIn(ugcDetailViewModel, activity, 114);
        }
        // Runs whether or not the user was logged in.
        ugcDetailViewModel.reportButtonClick("delete");
    }

    public DeleteTaskClickListener(FragmentActivity hostActivity, UgcPreviewDialog ugcDetailViewModel, String str) {
        this.parentActivity = hostActivity;
        this.dialog = ugcDetailViewModel;
        this.taskId = str;
    }
}
