/*
 * Exercises PaintingApplication start rules under Robolectric, which creates the application and
 * runs its onCreate for each test. One test checks that the first launch stored an install time
 * and that, once the startup sequence has run, a second onCreate counts as a later launch and
 * keeps that time. Two tests send the app to the background and back after 4 s and 2 s: only the
 * longer gap starts SplashActivity. The last checks that show-completed starts true on first
 * launch, so decorateTasks keeps a finished task until the flag is turned off.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;

import com.ixvonix.lib.AppBaseActivity;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.MiscPrefs;
import com.ixvonix.lib.PrefsHelper;
import com.ixvonix.lib.TaskBriefDataSource;
import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.SharedContentServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/** ST1 and the rules of the start: first and later launch, expiry in the background, show-completed. */
@RunWith(RobolectricTestRunner.class)
public class PaintingApplicationTest {

    /**
     * The shared server is started once for the class, before any application start reaches for
     * content.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        SharedContentServer.start();
    }

    @Before
    public void foreground() {
        // These BaseActivity fields are static, so each test resets them to a plain foreground
        // state before running.
        BaseActivity.isExpired = false;
        BaseActivity.adShowing = false;
        BaseActivity.lastBackgroundTime = 0;
        BaseActivity.startedCount = 0;
    }

    private static PaintingApplication app() {
        return (PaintingApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLaunchStoresTheInstallTimeAndTheStartupSequenceMakesTheNextLaunchALaterOne() {
        assertTrue(PaintingApplication.isFirstLaunch);
        long installTime = PrefsHelper.getDefaultPreferences().getLong("paint_app_install_time", 0);
        assertTrue(installTime > 0);

        // Idling runs the startup sequence queued on the main looper; that sequence is what turns
        // the next onCreate into a later launch.
        shadowOf(Looper.getMainLooper()).idle();
        app().onCreate();

        assertFalse(PaintingApplication.isFirstLaunch);
        assertEquals(installTime, PrefsHelper.getDefaultPreferences().getLong("paint_app_install_time", 0));
    }

    /** The startup sequence registers the lifecycle callbacks that mark the app expired. */
    private static Intent returnAfter(long millisInBackground) {
        shadowOf(Looper.getMainLooper()).idle();
        // TRIM_MEMORY_UI_HIDDEN is the signal that the app's UI went to the background.
        app().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // Backdates the background time; for 4000 the gap is 4 s, past the 3 s limit the test
        // names use, and for 2000 it is within it.
        BaseActivity.lastBackgroundTime = System.currentTimeMillis() - millisInBackground;
        AppBaseActivity screen = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        // Creating a screen is the return to the foreground; the result is null when that return
        // starts no activity.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void returningAfterMoreThanThreeSecondsOpensTheSplash() {
        Intent splash = returnAfter(4000);

        assertEquals("com.norsalix.art.activity.SplashActivity", splash.getComponent().getClassName());
        // The splash is expected to carry key_end_and_finish set to true.
        assertTrue(splash.getBooleanExtra("key_end_and_finish", false));
    }

    @Test
    public void returningWithinThreeSecondsOpensNothing() {
        assertNull(returnAfter(2000));
    }

    @Test
    public void firstLaunchTakesShowCompletedFromRemoteConfigForTheLibrary() throws Exception {
        assertTrue(MiscPrefs.getBoolean(MiscPrefs.instance, "prefShowCompleteInLibrary", false, 2));
        PaintingTaskBrief done = new PaintingTaskBrief();
        done.setId("blackcat01");
        PaintingTaskBrief open = new PaintingTaskBrief();
        open.setId("autumnleaf");
        // A library data source for that list key with no tracker; only its decorateTasks is used
        // here.
        TaskBriefDataSource library = new TaskBriefDataSource("wIotLOsZwO", true, false, null);
        // The singleton is cleared so getInstance opens a database for this test's application.
        JigsawDataBase.INSTANCE = null;
        List<PaintingTaskBrief> shown = Executors.newSingleThreadExecutor().submit(() -> {
            // Saves a Done execute state for blackcat01, which makes it the completed task of the
            // pair.
            JigsawDataBase.getInstance().jigsawExecuteDao().saveState(new JigsawExecuteState("blackcat01", "Done", 1L, 6, 8,
                    "", "", Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), 0, 0, 0, 0, 1));
            List<PaintingTaskBrief> all = library.decorateTasks(Arrays.asList(done, open));
            // Turns show-completed off globally, after which decorateTasks is expected to drop the
            // completed task and keep only the open one.
            MiscPrefs.instance.putGlobalBoolean("prefShowCompleteInLibrary", false);
            assertEquals(Collections.singletonList(open), library.decorateTasks(Arrays.asList(done, open)));
            return all;
        }).get();

        // With show-completed still true from first launch, the first call kept both tasks in
        // their given order.
        assertEquals(Arrays.asList(done, open), shown);
    }
}
