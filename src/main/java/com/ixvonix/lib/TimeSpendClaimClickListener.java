/*
 * Claim button handler on the playing-time task finish screen. It grants diamonds, plays the
 * reward animation, then logs a claim click event.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

public final class TimeSpendClaimClickListener implements View.OnClickListener {
    public final PlayingTimeTaskFinishActivity activity;

    @Override
    public final void onClick(View view) {
        PlayingTimeTaskFinishActivity activity = this.activity;
        PlayingTimeTaskFinishActivity companion = PlayingTimeTaskFinishActivity.COMPANION;
        // Diamonds are granted before the reward animation starts.
        activity.grantDiamonds();
        activity.showRewardAnimation();
        StringUtils2.logEventWithParam("button", "claim", EventTracker.COMPANION, "TimeSpend_CoinBonus_onClick");
    }

    public TimeSpendClaimClickListener(PlayingTimeTaskFinishActivity activity) {
        this.activity = activity;
    }
}
