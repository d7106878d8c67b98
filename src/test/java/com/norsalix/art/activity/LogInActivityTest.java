package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AppContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** SE15: "Log in with Google" opens the Google account picker; with no signed-in user it ends in the failure toast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogInActivityTest {
    @Before
    public void setUp() {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void googleSignInWithoutAUserShowsLogInFailedAndStays() {
        LogInActivity screen = Robolectric.buildActivity(LogInActivity.class).setup().get();

        screen.logInAppButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.intent.getAction());
        assertEquals(9001, request.requestCode);

        // The account picker comes back without an account (Google Sign-In is not available here).
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());

        assertEquals(screen.getString(R.string.log_in_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
