/*
 * Handles a tap on the sign-in dialog's reward control by offering a rewarded ad through a
 * RewardedAdListener. The listener carries the reward type and twice the reward count of the day
 * after the stored count. If an ad is ready it is shown; otherwise a load starts with a timer and
 * a loading indicator. Nothing happens when the dialog has no activity or no day view exists for
 * that day.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.view.SignInDayView;
import kotlin.jvm.internal.Intrinsics;

public final class SignInRewardClickListener implements View.OnClickListener {
    public final SignInDialog fragment;

    public SignInRewardClickListener(SignInDialog signInDialog) {
        this.fragment = signInDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SignInDialog signInDialog = this.fragment;
        SignInDialog.Companion companion = SignInDialog.Companion;
        Intrinsics.checkNotNullParameter(signInDialog, "this$0");
        Context activity = signInDialog.getActivity();
        if (activity != null) {
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter("pref2020HalloweenLastSignInDayCount", "key");
            SharedPreferences preferences = PreferenceUtils.wrapSharedPreferences(activity.getApplicationContext().getSharedPreferences("misc_prefs", 0));
            Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            // The stored count defaults to 0 when the key is absent, so a first tap looks up day
            // 1.
            SignInDayView dayView = signInDialog.getDayView(preferences.getInt("pref2020HalloweenLastSignInDayCount", 0) + 1);
            if (dayView != null) {
                // A day view with reward count 5 gives the listener 10, together with that day's
                // reward type.
                int rewardCount = dayView.getRewardCount() * 2;
                int rewardType = dayView.getRewardType();
                AdManager obConfigReader = AdManager.INSTANCE;
                obConfigReader.isAdBlocked("hint");
                // There are two ad paths for the "hint" placement: AdPlacementManager when
                // isMaxAdPos is true, AdUtils otherwise.
                if (obConfigReader.isMaxAdPos("hint")) {
                    FragmentActivity hostActivity = signInDialog.getActivity();
                    if (hostActivity != null) {
                        RewardedAdListener rewardedAdListener = new RewardedAdListener(signInDialog, rewardType, rewardCount);
                        AdPlacementManager rewardedAdManager2 = AdPlacementManager.INSTANCE;
                        // When the ad is ready, the listener is attached before show is called,
                        // and the showing is then recorded and logged as an event.
                        if (rewardedAdManager2.isReady("hint")) {
                            rewardedAdManager2.addListener("hint", rewardedAdListener);
                            rewardedAdManager2.show("hint", true, null);
                            AdCardRecord adCardRecord = AdCardRecord.INSTANCE;
                            AdCardRecord.recordAdShown("ad_hint");
                            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
                        } else {
                            // When the ad is not ready, a load is requested and the listener is
                            // still attached; hintTimer is started and the loading indicator shown
                            // while the load runs.
                            rewardedAdManager2.load(hostActivity, "hint", false, true);
                            rewardedAdManager2.addListener("hint", rewardedAdListener);
                            signInDialog.hintTimer.start();
                            signInDialog.showLoadingAd();
                        }
                    }
                } else {
                    FragmentActivity hostActivity = signInDialog.getActivity();
                    if (hostActivity != null) {
                        AdUtils instance = AdUtils.Holder.INSTANCE;
                        // On this path the listener is set on AdUtils before readiness is checked,
                        // so it is in place for either branch. A missing ad triggers a load with
                        // the ad ID looked up by name, and starts rewardVideoTimer.
                        instance.setRewardedAdListener(hostActivity, new RewardedAdListener(signInDialog, rewardType, rewardCount), true);
                        if (instance.isRewardedAdLoaded(hostActivity)) {
                            obConfigReader.showRewardAd(hostActivity, "hint", true);
                            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
                        } else {
                            instance.loadRewardedAd(hostActivity, AdManager.getAdIdByName("admob_reward_ad_get_hint"), true);
                            signInDialog.rewardVideoTimer.start();
                            signInDialog.showLoadingAd();
                        }
                    }
                }
            }
        }
    }
}
