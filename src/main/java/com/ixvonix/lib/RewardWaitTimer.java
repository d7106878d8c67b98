/*
 * Waits up to seven seconds for the "unlock" rewarded placement in AdPlacementManager to become
 * ready. Each tick, while the fragment is resumed, shows the ad as soon as it is ready, hides the
 * loading overlay and cancels the timer. When time runs out it tries once more or shows a failure
 * toast. The timer never opens the painting task itself; the RewardedAdCloseListener added by
 * unlockWithRewardedVideo does that after a reward.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;

public final class RewardWaitTimer extends CountDownTimer {

    public final DailyListFragment fragment;
    public final Activity activity;

    public RewardWaitTimer(DailyListFragment fragment, Activity activity, long interval) {
        // Always 7000 ms in total; with the caller's 700 ms interval that is about ten readiness
        // checks.
        super(DateUtils.SECOND_IN_MILLIS * 7, interval);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // cancel() stops later ticks and onFinish but not the current tick, so the show below
        // still runs in this tick while the fragment is resumed.
        if (fragment.getActivity() != null && fragment.isResumed()
                && AdPlacementManager.INSTANCE.isReady("unlock")) {
            cancel();
        }
        AdPlacementManager adManager = AdPlacementManager.INSTANCE;
        if (fragment.getActivity() != null && fragment.isResumed() && adManager.isReady("unlock")) {
            AdHelper.showAd(adManager, "unlock", false, null, 6, null);
            Analytics.Companion.logEventDefault(Analytics.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
            DailyListFragment.setLoadingAdVisible(fragment, false);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        // A fragment that is not resumed at the end gets neither the ad nor the toast, and the
        // overlay stays as it is.
        if (!fragment.isResumed()) {
            return;
        }
        DailyListFragment.setLoadingAdVisible(fragment, false);
        AdPlacementManager adManager = AdPlacementManager.INSTANCE;
        // Unlike the AdMob timer, there is no native ad fallback here, only the failure toast.
        if (adManager.isReady("unlock")) {
            AdHelper.showAd(adManager, "unlock", false, null, 6, null);
            Analytics.Companion.logEventDefault(Analytics.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        } else {
            ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            StringUtils2.logEvent("type", "Ad is not ready", Analytics.COMPANION, "ErrorMessage_onCreate");
        }
        cancel();
    }
}
