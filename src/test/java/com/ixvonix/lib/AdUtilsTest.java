/*
 * Robolectric tests of the AdUtils singleton and the full-screen ad screens. One test loads the
 * hint rewarded ad, lets the main looper run, and expects a no-fill failure with nothing loaded.
 * The other opens the auto-closing ad screen with no ad under the id, then the plain ad screen
 * with a hand-made native ad put into the shared nativeAds map. AdUtils.Holder.INSTANCE is one
 * object for the whole run, so the second test clears that map in finally to keep later tests from
 * seeing its ad.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.ad.AutoCloseFullScreenAdActivity;
import com.norsalix.art.ad.FullScreenAdActivity;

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
        // A set-up activity is used because the ad calls take an Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdUtils ads = AdUtils.Holder.INSTANCE;
        // One-element arrays let the anonymous listener record results that the test reads
        // afterwards.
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
        // Idling the main looper runs the posted work of the load before the assertions read what
        // the listener recorded.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AdRequest.ERROR_CODE_NO_FILL, failedCode[0]);
        assertFalse(loaded[0]);
        assertFalse(ads.isRewardedAdLoaded(activity));
    }

    /** AD3: the branded ad screen shows the ad loaded under its id with the app's icon and name; with none (no fill) it closes at once. */
    @Test
    public void brandedAdScreenShowsItsLoadedAdElseCloses() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String id = "admob_native_ad_enter_detail_sepcial";
        // createIntent builds the extras for FullScreenAdActivity. setClass keeps those extras but
        // sends them to the auto-closing subclass.
        Intent noAd = FullScreenAdActivity.createIntent(caller, id).setClass(caller, AutoCloseFullScreenAdActivity.class);
        FullScreenAdActivity closed = Robolectric.buildActivity(AutoCloseFullScreenAdActivity.class, noAd).setup().get();
        // With no ad stored under the id, the screen is already finishing and no ad container has
        // been inflated.
        assertTrue(closed.isFinishing());
        assertNull(closed.findViewById(R.id.fl_ad_container));

        // Only the getters the screen may read return values. The icon is null, so the screen must
        // cope without one.
        AdUtils.Holder.INSTANCE.nativeAds.put(id, new UnifiedNativeAd() {
            @Override public String getHeadline() { return "Pumpkin Jigsaw"; }
            @Override public String getBody() { return "Play"; }
            @Override public String getCallToAction() { return "Install"; }
            @Override public NativeAd.Image getIcon() { return null; }
            @Override public Double getStarRating() { return null; }
            @Override public Bundle getExtras() { return new Bundle(); }
            @Override public ResponseInfo getResponseInfo() { return null; }
            @Override public String getMediationAdapterClassName() { return null; }
            @Override public void destroy() { }
        });
        try {
            FullScreenAdActivity shown = Robolectric.buildActivity(FullScreenAdActivity.class, FullScreenAdActivity.createIntent(caller, id)).setup().get();
            assertFalse(shown.isFinishing());
            // The header shows the app's own name, while the title shows the ad's headline.
            assertEquals(shown.getString(R.string.app_name), ((TextView) shown.findViewById(R.id.tv_app_name)).getText().toString());
            assertEquals("Pumpkin Jigsaw", ((TextView) shown.findViewById(R.id.nativeAdTitle)).getText().toString());
            // Tapping skip finishes the screen.
            shown.findViewById(R.id.nativeAdSkip).performClick();
            assertTrue(shown.isFinishing());
        } finally {
            AdUtils.Holder.INSTANCE.nativeAds.clear();
        }
    }
}
