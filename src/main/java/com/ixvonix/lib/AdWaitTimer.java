/*
 * Waits for the "unlock" ad placement to become ready after a load was requested. It checks on
 * each tick and gives up when the countdown ends. UgcTaskClickHandler.unlockWithRewardAd creates
 * it with a 7000 ms span and a 700 ms interval, stores it in the fragment's countDownTimer (which
 * onDestroy cancels), and shows the loading-ad view before starting it. When the ad shows, the
 * UnlockRewardCallback is handed to the placement's show call.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;

final class AdWaitTimer extends CountDownTimer {

    private final UgcFragment fragment;
    private final UnlockRewardCallback callback;
    private final Activity activity;

    AdWaitTimer(
            UgcFragment fragment,
            UnlockRewardCallback callback,
            Activity activity,
            long millisInFuture,
            long countDownInterval
    ) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onFinish(
    ) {
        // A fragment that is not resumed when time runs out gets neither the ad nor the failure
        // toast; the timer just ends and the loading-ad view is left as it was.
        if (!fragment.isResumed())
            return;
        UgcFragment.setLoadingAdVisible(fragment, false);
        // The ad never became ready during the wait if this is false, so the user sees the
        // unlock-failed toast and the failure is logged.
        if (AdPlacementManager.INSTANCE.isReady("unlock")) {
            AdPlacementManager.INSTANCE.show("unlock", false, callback);
        } else {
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
        // Runs about every 700 ms for the span set by the handler. The first tick where the ad is
        // ready shows it at once instead of waiting for onFinish, and cancel stops later ticks and
        // onFinish.
        if (fragment.getActivity() != null && fragment.isResumed() && AdPlacementManager.INSTANCE.isReady("unlock")) {
            cancel();
        }
        if (fragment.getActivity() != null && fragment.isResumed() && AdPlacementManager.INSTANCE.isReady("unlock")) {
            AdPlacementManager.INSTANCE.show("unlock", false, callback);
            UgcFragment.setLoadingAdVisible(fragment, false);
            cancel();
        }
    }
}
