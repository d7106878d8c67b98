/*
 * Counts down while an ad is prepared to unlock a recommended card. Each tick checks whether an ad
 * is ready for the daily list's ad locations. When one is, the tick tries the ad unlock; if that
 * succeeds it records the shown ad, marks the task and sets openDirectly. The tick then hides the
 * loading indicator and cancels. If no ad is ready by the end, onFinish hides the indicator and
 * shows an unlock-failure toast with an analytics event.
 */
package com.ixvonix.lib;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;

public final class AdUnlockTimer extends CountDownTimer {

    public final TaskFinishedWithRecommendListActivity activity;
    public final com.norsalix.art.activity.RecommendCardClickHandler callback;
    public final PaintingTaskBrief brief;
    public final String placement;
    public final int cardIndex;
    public final String cardId;

    public AdUnlockTimer(TaskFinishedWithRecommendListActivity activity,
                         com.norsalix.art.activity.RecommendCardClickHandler callback,
                         PaintingTaskBrief brief,
                         String placement,
                         int cardIndex,
                         String cardId,
                         long millisInFuture,
                         long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.callback = callback;
        this.brief = brief;
        this.placement = placement;
        this.cardIndex = cardIndex;
        this.cardId = cardId;
    }

    @Override
    public void onFinish() {
        // onFinish hides the loading view before checking for an ad, whereas onTick hides it only
        // after an ad is found.
        TaskFinishedWithRecommendListActivity.setLoadingAdVisible(activity, false);
        if (AdManager.INSTANCE.hasReadyAd(activity, DailyListFragment.adLocations)) {
            // openDirectly and the records are set only when unlockNewWithAd returns true; a ready
            // ad whose unlock fails leaves them untouched.
            if (callback.unlockNewWithAd(brief, placement, cardIndex)) {
                callback.markTaskShownEnterAd(cardId, false);
                AdCardRecord.recordAdShown("ad_new_card");
                activity.openDirectly = true;
            }
        } else {
            ToastHelper.Companion.makeText(activity,
                    R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            Analytics2.logEvent("type", "Ad is not ready",
                    EventTracker.COMPANION, "ErrorMessage_onCreate");
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdManager.INSTANCE.hasReadyAd(activity, DailyListFragment.adLocations)) {
            if (callback.unlockNewWithAd(brief, placement, cardIndex)) {
                AdCardRecord.recordAdShown("ad_new_card");
                callback.markTaskShownEnterAd(cardId, false);
                activity.openDirectly = true;
            }
            TaskFinishedWithRecommendListActivity.setLoadingAdVisible(activity, false);
            // Cancelling here stops the countdown, so onFinish and its failure toast never follow
            // once a tick has found a ready ad.
            cancel();
        }
    }
}
