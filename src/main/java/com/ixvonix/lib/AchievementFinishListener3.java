package com.ixvonix.lib;

import com.norsalix.art.model.Achievement;

public final class AchievementFinishListener3 implements Achievement.OnAchievementFinishListener {
	@Override
	public void onAchievementFinished(Achievement achievement) {
		RuntimeChecks.checkParameterNotNull(achievement, "achievement");
		// Only the latest finished achievement id is stored; it overwrites any earlier one.
		MiscPrefs.instance.putGlobalInt("prefAchieveFinishId", achievement.getAchievementId());
	}
}
