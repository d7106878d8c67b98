/*
 * Robolectric tests of BaseActivity's static state through AppBaseActivity. isExpired, adShowing,
 * lastBackgroundTime and startedCount are shared by every screen and outlive each test, so @Before
 * resets all four. The tests check that starting a screen while expired opens the splash and flips
 * the flags, that a normal start opens nothing and clears adShowing, and that the background time
 * is set only when the last started screen stops.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** ST3: a screen started after the app expired in the background opens the splash over itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    @Before
    public void reset() {
        BaseActivity.isExpired = false;
        BaseActivity.adShowing = false;
        BaseActivity.lastBackgroundTime = 0;
        BaseActivity.startedCount = 0;
    }

    @Test
    public void expiredAppOpensTheSplashToShowItsAdThenReturns() {
        // The flag is set before the build, so it is already true when the screen starts.
        BaseActivity.isExpired = true;
        AppBaseActivity screen = Robolectric.buildActivity(AppBaseActivity.class).setup().get();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.norsalix.art.activity.SplashActivity", next.getComponent().getClassName());
        // The splash gets key_end_and_finish set. isExpired is cleared and adShowing is set, so
        // the next screen start does not open it again.
        assertTrue(next.getBooleanExtra("key_end_and_finish", false));
        assertFalse(BaseActivity.isExpired);
        assertTrue(BaseActivity.adShowing);
    }

    @Test
    public void screenStartedWithoutExpiryOpensNothing() {
        // adShowing starts as true so the test can show that a normal start clears it.
        BaseActivity.adShowing = true;
        AppBaseActivity screen = Robolectric.buildActivity(AppBaseActivity.class).setup().get();

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(BaseActivity.adShowing);
    }

    @Test
    public void leavingTheLastScreenRecordsTheBackgroundTime() {
        ActivityController<AppBaseActivity> first = Robolectric.buildActivity(AppBaseActivity.class).setup();
        ActivityController<AppBaseActivity> second = Robolectric.buildActivity(AppBaseActivity.class).setup();

        // The first screen stops while the second is still started, so the background time stays
        // 0.
        first.pause().stop();
        assertEquals(0, BaseActivity.lastBackgroundTime);
        // Once the second screen stops, no screen is left started and a time above 0 is recorded.
        second.pause().stop();
        assertTrue(BaseActivity.lastBackgroundTime > 0);
    }
}
