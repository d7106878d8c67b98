/*
 * Waits up to seven seconds for the "unlock" ad placement to become ready, then shows it with the
 * given reward callback. Each tick shows the ad early once it is ready and the fragment is
 * resumed. It then hides the fragment's loading indicator and cancels the timer. onFinish makes a
 * last attempt, and if the ad is still not ready it shows a failure toast and logs an error event.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;

public final class AdUnlockTimer2 extends CountDownTimer {

    public final ModuleListFragment fragment;

    public final ModuleUnlockRewardCallback listener;

    public final Activity activity;

    public AdUnlockTimer2(ModuleListFragment moduleListFragment, ModuleUnlockRewardCallback unlockRewardListener, Activity hostActivity, long interval) {
        // The total time is fixed at 7000 ms and only the tick interval comes from the caller, so
        // with an interval of 1000 readiness is checked about seven times.
        super(7000, interval);
        this.fragment = moduleListFragment;
        this.listener = unlockRewardListener;
        this.activity = hostActivity;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.getActivity() != null && fragment.isResumed()
                && AdPlacementManager.INSTANCE.isReady("unlock")) {
            cancel();
        }
        // Cancelling above does not end this tick; the ad is shown here only while the fragment
        // is resumed.
        if (fragment.isResumed() && AdPlacementManager.INSTANCE.isReady("unlock")) {
            AdPlacementManager.INSTANCE.show("unlock", false, listener);
            ModuleListFragment.setLoadingAdVisible(fragment, false);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        // If the fragment is not resumed when time runs out, no ad is shown and the loading
        // indicator is left as it is.
        if (!fragment.isResumed()) {
            return;
        }
        ModuleListFragment.setLoadingAdVisible(fragment, false);
        if (AdPlacementManager.INSTANCE.isReady("unlock")) {
            AdPlacementManager.INSTANCE.show("unlock", false, listener);
        } else {
            ToastHelper.INSTANCE.makeToast(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            CommonUtils.logSingleParamEvent("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
        }
        cancel();
    }
}
