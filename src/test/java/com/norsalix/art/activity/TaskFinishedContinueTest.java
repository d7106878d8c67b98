package com.norsalix.art.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * FS7/FS8: Continue on the finished screen, on a later run of the app with the rate-us dialog
 * switched on (remote setting enable_rate_us_dialog, forced as the app allows) and never shown:
 * the rate-us dialog shows, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskFinishedContinueTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    @Test
    public void continueWithRateUsOnShowsTheRateUsDialog() {
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putString("prefFirebaseForceValue_enable_rate_us_dialog", "true").commit();
        PaintingApplication.isFirstLaunch = false;
        TaskFinishedActivity screen = Robolectric.buildActivity(TaskFinishedActivity.class,
                TaskFinishedActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "blackcat01", "daily", 0, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.tvContinue.performClick();

        Dialog rateUs = ShadowDialog.getLatestDialog();
        assertNotNull(rateUs);
        assertTrue(rateUs.isShowing());
        assertNotNull(rateUs.findViewById(R.id.rate_us_stars_container));
        assertTrue(screen.isFinishing());
    }
}
