package com.ixvonix.lib

import com.norsalix.art.activity.AchievementFinishActivity

/**
 * Moves the "+N" diamond label of the achievement finish screen from its centre towards a point
 * near the top-right of the container while shrinking it to nothing (as the achievement screen's
 * DiamondRewardAnimListener does): the playing-time screen's DiamondRewardUpdateListener, on this screen's views.
 */
class DiamondNotifyUpdateListener(activity: AchievementFinishActivity) :
    DiamondRewardUpdateListener({ activity.tvDiamondRewardNotifyView }, { activity.clContainer })
