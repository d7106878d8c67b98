/*
 * Waits up to seven seconds for an AdMob rewarded ad after a card tap found none loaded. Each tick
 * checks whether the ad has loaded while the fragment is resumed; if so it shows the ad, hides the
 * loading overlay and cancels the timer. If time runs out, onFinish tries the reward ad once more.
 * It then falls back to a full-screen native ad, opening the painting task under it, and otherwise
 * shows a failure toast. With the caller's 700 ms interval, 7000 ms gives about ten checks.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.ad.FullScreenAdActivity;
import com.norsalix.art.model.DailyItem;

public final class NativeAdWaitTimer extends CountDownTimer {

    public final DailyListFragment fragment;
    public final Activity activity;
    public final String taskId;
    public final DailyItem dailyItem;
    public final DailyItemListener listener;


    public NativeAdWaitTimer(DailyListFragment fragment, Activity activity, String taskId, DailyItem dailyItem, DailyItemListener listener, long interval) {
        // The total length is always 7 seconds; only the tick interval comes from the caller.
        super(DateUtils.SECOND_IN_MILLIS * 7, interval);
        this.fragment = fragment;
        this.activity = activity;
        this.taskId = taskId;
        this.dailyItem = dailyItem;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //admob reward ad
        if (fragment.getActivity() != null && fragment.isResumed()) {
            // cancel() stops later ticks but not this one, so the show below still runs in this
            // tick while the fragment is resumed.
            if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)) {
                cancel();
            }
        }
        if (fragment.getActivity() != null && fragment.isResumed() && AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)) {
            AdManager.INSTANCE.showRewardAd(activity, "unlock", false);
            Analytics.Companion.logEventDefault(Analytics.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
            DailyListFragment.setLoadingAdVisible(fragment, false);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        // If the fragment is not resumed when time runs out, nothing is shown and the loading
        // overlay is left as it is.
        if (!fragment.isResumed()) {
            return;
        }
        DailyListFragment.setLoadingAdVisible(fragment, false);
        AdUtils admobManager = AdUtils.Holder.INSTANCE;
        //show admob reward ad or admob native ad(reward failed)
        if (admobManager.isRewardedAdLoaded(activity)) {
            AdManager.INSTANCE.showRewardAd(activity, "unlock", false);
            Analytics.Companion.logEventDefault(Analytics.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        } else if (admobManager.isFullScreenReady(AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"))) {
            fragment.openPaintingTask(taskId, dailyItem);
            // The task and the ad are recorded only when showFullScreen reports that the ad was
            // shown.
            if (admobManager.showFullScreen(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"),
                    FullScreenAdActivity.createIntent(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial")), false)) {
                listener.saveShownTask(taskId, false);
                AdCardRecord.recordAdShown("ad_special_card");
            }
        } else {
            ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            StringUtils2.logEvent("type", "Ad is not ready", Analytics.COMPANION, "ErrorMessage_onCreate");
        }
        // Cancelling here also covers the toast branch and the reward branch.
        cancel();
    }
}
