/*
 * Stores the id of each finished achievement in global preferences under "prefAchieveFinishId",
 * overwriting any earlier value, after rejecting a null achievement.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.Achievement;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementFinishListener implements Achievement.OnAchievementFinishListener {
    @Override
    public void onAchievementFinished(Achievement achievement) {
        Intrinsics.checkNotNullParameter(achievement, "achievement");
        MiscPrefs.instance.putGlobalInt("prefAchieveFinishId", achievement.getAchievementId());
    }
}
