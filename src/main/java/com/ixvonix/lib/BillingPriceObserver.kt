package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.AchievementFinishActivity

/**
 * Follows the unlimited-hints entitlement (BillingViewModel.unlimitedHintsState) on the achievement
 * finish screen: while it is held, hints are worth nothing, so the reward is shown and paid as
 * diamonds (ten per hint).
 */
class BillingPriceObserver(private val activity: AchievementFinishActivity) : Observer<Boolean> {
    override fun onChanged(unlimited: Boolean?) {
        activity.isPremium = unlimited == true
        activity.achievement?.let { activity.updateRewardViews(it) }
    }
}
