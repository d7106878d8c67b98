/*
 * Waits for the AdPlacementManager "unlock" rewarded ad after TaskClickListener.showRewardedAd
 * found it not ready, over 7000 ms with 700 ms ticks. On the first tick where the activity is
 * resumed and the ad is ready, it shows the ad, hides the loading overlay and cancels itself. The
 * RewardedVideoListener added before the timer started then handles the reward and the close. At
 * the end it tries once more and otherwise shows a failure toast and logs an error; unlike the
 * AdMob timer, it has no full-screen fallback.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.StringUtils2;
import com.ixvonix.lib.ToastHelper;

public final class UnlockCountDownTimer extends CountDownTimer {
    public final ModuleEventDetailActivity activity;
    public final Activity hostActivity;

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.activity.isResumed && AdPlacementManager.INSTANCE.isReady("unlock")) {
            this.cancel();
        }

        AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
        // Showing and cancelling in the same tick keeps onFinish from showing the ad a second
        // time.
        if (this.activity.isResumed && placementManager.isReady("unlock")) {
            placementManager.show("unlock", false, null);
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
            ModuleEventDetailActivity.setLoadingAdVisible(this.activity, false);
            this.cancel();
        }

    }

    public UnlockCountDownTimer(ModuleEventDetailActivity activity, Activity hostActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onFinish() {
        // While paused at the end, nothing happens, so the overlay stays as it was.
        if (this.activity.isResumed) {
            ModuleEventDetailActivity.setLoadingAdVisible(this.activity, false);
            AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
            if (placementManager.isReady("unlock")) {
                placementManager.show("unlock", false, null);
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
            } else {
                ToastHelper.instance.makeText(this.hostActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
                StringUtils2.logOneParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
            }

            this.cancel();
        }

    }
}
