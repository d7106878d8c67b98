/*
 * Stores the id of each finished achievement as a global integer preference under
 * "prefAchieveFinishId", replacing any earlier stored id.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.Achievement;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementFinishListener3 implements Achievement.OnAchievementFinishListener {
	@Override
	public void onAchievementFinished(Achievement achievement) {
		Intrinsics.checkNotNullParameter(achievement, "achievement");
		MiscPrefs.instance.putGlobalInt("prefAchieveFinishId", achievement.getAchievementId());
	}
}
