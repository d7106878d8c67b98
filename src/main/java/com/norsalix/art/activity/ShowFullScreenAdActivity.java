/*
 * Shows a splash full-screen ad and then moves on. onStart shows it at most once per true value of
 * the static splashShown flag. Closing the ad or an OK result for request 200 resets the flag and
 * calls openNextScreen. That method either just finishes or opens the painting task list, passing
 * along this intent's extras.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvonix.lib.AdCardRecord;
import com.ixvonix.lib.AdUtils;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.BaseActivity2;
import com.ixvonix.lib.AdManager;

public class ShowFullScreenAdActivity extends AppCompatActivity {

    public final AdUtils.AdListener adCallback = new AdUtils.AdListener() {
        @Override
        public void onClose() {
            // Re-armed here so the next visit can show an ad again.
            ShowFullScreenAdActivity.splashShown = true;
            ShowFullScreenAdActivity.this.openNextScreen();
        }
    };
    /**
     * Static, so one value is shared across instances; starting true lets the first onStart show
     * an ad.
     */
    public static boolean splashShown = true;

    public final void openNextScreen() {
        // With this extra, the activity only closes instead of opening the list.
        if (getIntent().hasExtra("key_end_and_finish")) {
            BaseActivity.adShowing = false;
            finish();
            return;
        }
        startActivity(PaintingTaskListActivity.COMPANION.createIntent(this).putExtras(getIntent()));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; 200 is the request code passed to showAd.
        if (resultCode == -1 && requestCode == 200) {
            splashShown = true;
            openNextScreen();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!splashShown) {
            return;
        }
        // Cleared before showing, so returning from the ad does not show it again.
        splashShown = false;
        boolean adShown = AdManager.INSTANCE.showAd(this, "splash", BaseActivity2.companion.getAdPlacements(), false, 200, this.adCallback);
        if (adShown) {
            AdCardRecord.recordAdShown("ad_splash");
            AdManager.INSTANCE.preloadAds(this, "splash", BaseActivity2.companion.getAdPlacements());
            BaseActivity.adShowing = false;
        } else {
            // No ad was shown, so it goes straight on.
            openNextScreen();
            BaseActivity.adShowing = false;
        }
    }
}
