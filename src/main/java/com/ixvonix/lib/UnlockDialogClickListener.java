/*
 * Handles the unlock button of a reward loading dialog. It logs the click as "unlock", reports
 * onAdFailed to the dialog's listener if one is set, and dismisses the dialog.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockDialogClickListener implements View.OnClickListener {

    public final RewardLoadingDialog rewardDialog;

    @Override
    public void onClick(View view) {
        RewardLoadingDialog rewardDialog = this.rewardDialog;
        Intrinsics.checkNotNullParameter(rewardDialog, "this$0");
        rewardDialog.logButtonClick("unlock");
        RewardLoadingDialog.RewardAdListener rewardAdListener = rewardDialog.listener;
        if (rewardAdListener != null) {
            rewardAdListener.onAdFailed();
        }
        // dismissAllowingStateLoss still dismisses the dialog after the fragment state has been
        // saved.
        rewardDialog.dismissAllowingStateLoss();
    }

    public UnlockDialogClickListener(RewardLoadingDialog rewardLoadingDialog) {
        this.rewardDialog = rewardLoadingDialog;
    }
}
