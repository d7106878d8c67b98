package com.ixvonix.lib;

import com.norsalix.art.model.Achievement;

public final class AchievementFinishListener implements Achievement.OnAchievementFinishListener {
    @Override
    public void onAchievementFinished(Achievement achievement) {
        KotlinIntrinsics.checkNotNullParameter(achievement, "achievement");
        // Each finished achievement overwrites the id stored under "prefAchieveFinishId", so only
        // the latest remains.
        SharedPrefs.instance.putGlobalInt("prefAchieveFinishId", achievement.getAchievementId());
    }
}
