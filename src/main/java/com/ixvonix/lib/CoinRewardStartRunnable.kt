package com.ixvonix.lib

import com.norsalix.art.activity.CoinBonusActivity

/**
 * Runs when the last coin of the coin bonus has landed on the diamond counter: the counter is
 * shown and the claimed total is added to the balance, which the counter then displays.
 */
class CoinRewardStartRunnable(private val activity: CoinBonusActivity) : Runnable {
    override fun run() {
        activity.diamondAddContainer?.visibility = android.view.View.VISIBLE
        activity.diamondViewModel.addDiamonds(CoinBonusActivity.totalCoinReward)
    }
}
