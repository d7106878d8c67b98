/*
 * Closes the unfinished-achievement dialog and reports nothing. dismissAllowingStateLoss lets the
 * tap close it even after the dialog's state is saved.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * Close button of the unfinished-achievement dialog.
 */
public final class AchievementCloseClickListener implements View.OnClickListener {
    public final AchievementUnfinishedDialog dialog;

    public AchievementCloseClickListener(AchievementUnfinishedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
