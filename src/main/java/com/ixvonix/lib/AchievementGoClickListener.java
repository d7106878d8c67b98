package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.Achievement;

/**
 * Go button of the unfinished-achievement dialog. The return-day achievement (id 1) has nowhere to
 * go, so its button only closes the dialog; any other achievement is handed to the dialog's
 * listener, which opens the screen where it is earned.
 */
public final class AchievementGoClickListener implements View.OnClickListener {
    public final AchievementUnfinishedDialog dialog;
    public final Achievement achievement;
    public final int achievementId;

    public AchievementGoClickListener(AchievementUnfinishedDialog dialog, Achievement achievement, int achievementId) {
        this.dialog = dialog;
        this.achievement = achievement;
        this.achievementId = achievementId;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        if (achievementId != 1 && dialog.listener != null) {
            dialog.listener.onAchievementSelected(achievement);
        }
    }
}
