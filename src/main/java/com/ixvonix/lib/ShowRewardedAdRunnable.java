/*
 * Runnable that shows the rewarded ad held by its RewardedAdHolder when that ad has an activity.
 * Any IllegalArgumentException is recorded to Crashlytics instead of escaping.
 */
package com.ixvonix.lib;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

public final class ShowRewardedAdRunnable implements Runnable {
    public final RewardedAdHolder owner;

    public ShowRewardedAdRunnable(RewardedAdHolder rewardedAdHolder) {
        owner = rewardedAdHolder;
    }

    @Override
    public final void run() {
        RewardedAdHolder rewardedAdHolder = owner;
        Intrinsics.checkNotNullParameter(rewardedAdHolder, "this$0");
        try {
            MaxRewardedAd rewardedAd = rewardedAdHolder.rewardedAd;
            if (rewardedAd != null) {
                // With no activity the ad is silently not shown.
                if (rewardedAd.getActivity() != null) {
                    rewardedAdHolder.showAd();
                }
            } else {
                // An unset rewardedAd throws Kotlin's UninitializedPropertyAccessException, which
                // the catch below does not handle; the throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
                throw null;
            }
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics firebaseCrashlytics;
            firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.recordException(e);
        }
    }

}
