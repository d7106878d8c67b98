/*
 * Waits up to its countdown for the "unlock" placement to become ready after
 * UgcTaskClickHandler.unlockWithRewardedVideo requested a load, then shows the ad through
 * AdHelper.showAd. Unlike AdWaitTimer it passes no callback: the RewardVideoListener added to the
 * placement before the timer started receives the ad's events. The handler starts it with 7000 ms
 * and a 700 ms interval and stores it in the fragment's countDownTimer so onDestroy can cancel it.
 * A show is logged as "RewardVideo_SpecialCard_show" whether it comes from a tick or from the end.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;

final class RewardVideoWaitTimer extends CountDownTimer {

    private final UgcFragment fragment;
    private final Activity activity;

    RewardVideoWaitTimer(
            UgcFragment fragment,
            Activity activity,
            long millisInFuture,
            long countDownInterval
    ) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onFinish(
    ) {
        // If the fragment is not resumed when time runs out, nothing is shown or logged and the
        // loading-ad view stays as it was.
        if (!fragment.isResumed())
            return;
        UgcFragment.setLoadingAdVisible(fragment, false);
        if (AdPlacementManager.INSTANCE.isReady("unlock")) {
            AdHelper.showAd(
                    AdPlacementManager.INSTANCE,
                    "unlock",
                    false,
                    null,
                    6,
                    null
            );
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        } else {
            // The ad never became ready within the span, so a toast tells the user the unlock
            // failed and the failure is logged.
            ToastHelper.instance.makeText(activity,
                    R.string.toast_message_unlock_fail,
                    Toast.LENGTH_SHORT
            ).show();
            StringUtils2.logEventWithType(
                    "type",
                    "Ad is not ready",
                    EventTracker.COMPANION,
                    "ErrorMessage_onCreate"
            );
        }
        cancel();
    }

    @Override
    public void onTick(
            long millisUntilFinished
    ) {
        // The first tick, about every 700 ms, that finds the fragment resumed and the ad ready
        // shows it early; cancel keeps later ticks and onFinish from showing it again.
        if (fragment.getActivity() != null && fragment.isResumed() && AdPlacementManager.INSTANCE.isReady("unlock")) {
            cancel();
        }
        if (fragment.getActivity() != null && fragment.isResumed() && AdPlacementManager.INSTANCE.isReady("unlock")) {
            AdHelper.showAd(
                    AdPlacementManager.INSTANCE,
                    "unlock",
                    false,
                    null,
                    6,
                    null
            );
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
            UgcFragment.setLoadingAdVisible(fragment, false);
            cancel();
        }
    }
}
