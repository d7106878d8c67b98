package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import com.norsalix.art.activity.AchievementFinishActivity

/**
 * Claim button of the achievement finish screen: collects the next achieved level of the
 * achievement (its reward count, Achievement.notifyCollectLevel), grants it as the screen grants
 * rewards (grantReward: hints, or diamonds for diamond rewards and for premium or subscribed
 * users), then plays the reward animation, whose end closes the screen.
 */
class ClaimClickListener(private val activity: AchievementFinishActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val achievement = activity.achievement ?: return
        // The buttons are taken at once, so a second tap cannot collect a further level.
        activity.tvClaimButton.isEnabled = false
        activity.clDoubleRewardBtn.isEnabled = false
        activity.rewardCount = achievement.notifyCollectLevel(activity)
        activity.grantReward()
        activity.playRewardAnimation()
        EventTracker.COMPANION.logEvent("HonorAnimation_Claim_onClick", Bundle().apply {
            putString("badge", activity.getString(achievement.titleResId))
        })
    }
}
