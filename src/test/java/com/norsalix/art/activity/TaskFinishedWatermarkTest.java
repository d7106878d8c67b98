/*
 * Checks that the finished screen keeps its watermark when the remove-watermark reward video
 * cannot load. setUp points the app's context holders at the current test application, drops any
 * database reference, starts the content server, and stores an ad unit under the remove-watermark
 * key while evicting AdManager's cached ad for that key, so the tap starts a fresh load. The test
 * shows the watermark, taps it, then taps "watch video" in the dialog tagged "remove_watermark".
 * Once the looper idles, it expects the try-again toast, the watermark still visible, nothing
 * pending and no rewarded ad loaded. tearDown closes the database so the next test opens its own.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdUtils;
import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.ContextHolder;
import com.norsalix.art.database.PaintingDataBase;
import com.norsalix.art.request.SharedContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * FS: the finished screen's watermark button, "watch video" with no ad filling: the screen's
 * remove-watermark listener hears the failed load, the try-again toast shows and the watermark stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskFinishedWatermarkTest {
    @Before
    public void setUp() throws Exception {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        ContextHolder.contextRef = null; // an earlier test's application may still be held here
        // Cleared without closing here; tearDown does the closing for instances this class opens.
        PaintingDataBase.instance = null;
        SharedContentServer.start();
        // The remove-watermark video's ad unit, as the app keeps it (misc_prefs, AdManager's cache).
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putString("admob_reward_ad_remove_watermark", "ca-app-pub-3940256099942544/5224354917").commit();
        AdManager.adCache.remove("admob_reward_ad_remove_watermark");
    }

    @After
    public void tearDown() {
        if (PaintingDataBase.instance != null) {
            PaintingDataBase.instance.close();
        }
        PaintingDataBase.instance = null;
    }

    @Test
    public void watchVideoWithNoFillShowsTryAgainAndKeepsWatermark() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskFinishedActivity.class)
                .putExtra("extra_id", "pumpkin001");
        TaskFinishedActivity screen = Robolectric.buildActivity(TaskFinishedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Set by the test itself, so the final visibility check proves the failed load left the
        // watermark alone, whatever the screen chose to show on its own.
        screen.ivWaterMark.setVisibility(View.VISIBLE);

        screen.ivWaterMark.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast and requireView fail the test at once if the tap did not add the dialog under
        // this tag.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("remove_watermark");
        dialog.requireView().findViewById(R.id.tv_watch_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.toast_message_unlock_fail_try_again), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.ivWaterMark.getVisibility());
        assertFalse(screen.isPending());
        assertFalse(AdUtils.Holder.INSTANCE.isRewardedAdLoaded(screen));
    }
}
