/*
 * Robolectric tests of where SplashActivity leads once its countdown ends. It opens nothing at 1 s
 * but the main screen by 3.5 s, and it only finishes when started with key_end_and_finish. A
 * launch that has not yet shown the promotion flags the main screen to open it. A bonus deep link
 * selects the gift tab with its filter, and a local push lands on library page 0. The content
 * server starts once for the class. Each test resets the shared static flags and pauses frame
 * callbacks, so time moves only through splash(), which advances the main-looper clock and returns
 * the activity started.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ixvonix.lib.PaintingTaskListFragment;
import com.ixvonix.lib.TaskListContainerFragment;
import com.ixvonix.lib.TaskListPages;
import com.norsalix.art.request.SharedContentServer;
import com.norsalix.art.PaintingApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** ST2, ST3, ST4, ST13: where the splash leads once its countdown ends. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Runs once before all tests in the class, so the server is shared by every test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        SharedContentServer.start();
    }

    /**
     * These statics can keep values from an earlier test, so each test starts as a later launch:
     * no tab chosen yet (-1), not the first launch, and the promotion already shown.
     */
    @Before
    public void laterLaunch() {
        TaskListContainerFragment.currentTabIndex = -1;
        PaintingApplication.isFirstLaunch = false;
        HalloweenPromotionActivity.promotionShown = true;
        // Frames only as the clock moves: the splash's endless loading animation otherwise moves
        // the clock on each frame once its composition has loaded, and the countdown ends early.
        ShadowChoreographer.setPaused(true);
    }

    /** Shows the splash for the given time and returns what it opened (null if nothing). */
    private static Intent splash(Intent intent, long millis) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Advances the paused main looper's clock by millis and runs every task that falls due, so
        // the splash's timers fire as if that much time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // When the splash did start a screen, it must also be finishing.
        assertTrue(next == null || splash.isFinishing());
        return next;
    }

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Opens the main screen with the splash's intent and returns the index of the page its library
     * pager shows.
     */
    private static int shownCategory(Intent mainScreen) {
        PaintingTaskListActivity activity = PaintingTaskListActivityTest.open(mainScreen);
        return PaintingTaskListActivityTest.library(activity).pager.getCurrentItem();
    }

    @Test
    public void splashMovesOnToTheMainScreenAfterItsCountdown() {
        assertEquals(SplashActivity.class.getName(), launcher().getComponent().getClassName());
        // After 1000 ms nothing has started yet, and after 3500 ms the main screen has, so the
        // countdown ends in between.
        assertNull(splash(launcher(), 1000));

        Intent next = splash(launcher(), 3500);
        assertEquals(PaintingTaskListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashOpenedOverAnExpiredScreenOnlyFinishes() {
        // With key_end_and_finish set, no screen is started, even after the full wait.
        assertNull(splash(launcher().putExtra("key_end_and_finish", true), 3500));
    }

    @Test
    public void launchBeforeTheSubscriptionPageWasShownOpensItOverTheMainScreen() {
        HalloweenPromotionActivity.promotionShown = false;
        Intent next = splash(launcher(), 3500);

        assertTrue(next.getBooleanExtra("key_show_promotion", false));
        // Opening the main screen with that intent is what starts the promotion page, which is
        // tagged as coming from "openscreen".
        Intent page = shadowOf(PaintingTaskListActivityTest.open(next)).getNextStartedActivity();
        assertEquals(HalloweenPromotionActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("openscreen", page.getStringExtra("from"));
    }

    @Test
    public void bonusLinkOpensTheGiftTabFilteredByTheBonus() {
        Intent next = splash(launcher().setData(Uri.parse("paintingapp://open?bonus=candyjar01")), 3500);

        int shown = shownCategory(next);
        // The shown page index is looked up in the saved page list, and its key must be the gift
        // tab's key.
        assertEquals(TaskListPages.KEY_GIFT, TaskListPages.load(RuntimeEnvironment.getApplication()).get(shown).getFirst());
        assertEquals("candyjar01", PaintingTaskListFragment.sFilterTag);
    }

    @Test
    public void localPushOpensTheLibraryOnItsCategory() {
        Intent next = splash(launcher().putExtra("EXTRA_LOCAL_PUSH_INFO", "weekly PushTypeAllUser"), 3500);

        // The push extra becomes targetType 70 on the main-screen intent, and the library then
        // shows its first page.
        assertEquals(70, next.getIntExtra("targetType", 0));
        assertEquals(0, shownCategory(next));
    }
}
