package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdUtilsTest {

    /** The hint button's path: listener set, ad loaded, then the hint timer polls whether it loaded. */
    @Test
    public void hintRewardedAdLoadEndsInNoFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdUtils ads = AdUtils.Holder.INSTANCE;
        int[] failedCode = {-1};
        boolean[] loaded = {false};
        ads.setRewardedAdListener(activity, new RewardedVideoAdListener() {
            @Override public void onRewarded(RewardItem reward) { }
            @Override public void onRewardedVideoAdLeftApplication() { }
            @Override public void onRewardedVideoAdClosed() { }
            @Override public void onRewardedVideoAdFailedToLoad(int errorCode) { failedCode[0] = errorCode; }
            @Override public void onRewardedVideoAdLoaded() { loaded[0] = true; }
            @Override public void onRewardedVideoAdOpened() { }
            @Override public void onRewardedVideoStarted() { }
            @Override public void onRewardedVideoCompleted() { }
        }, true);

        ads.loadRewardedAd(activity, "admob_reward_ad_get_hint", true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AdRequest.ERROR_CODE_NO_FILL, failedCode[0]);
        assertFalse(loaded[0]);
        assertFalse(ads.isRewardedAdLoaded(activity));
    }
}
