/*
 * Starts SavedGamesService and SavedGamesJobService under Robolectric and reads the result from
 * "prefLastSyncState" in the "misc_prefs" preferences. With no user it stays empty, and with a
 * SignedInUser it becomes "FAILED". jobParameters builds the JobParameters that both this class
 * and LocalPushJobServiceTest pass to onStartJob. Each test gets its app context in setUp and is
 * signed out afterwards, so a user set by one test does not carry into the next.
 */
package com.norsalix.art.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PersistableBundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixvonix.lib.AppContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;

/**
 * BG6: the saved-games services sync a type only for a signed-in user, and then stop at the sign-in
 * switch (AppStats.isLoginEnabled, off), which marks the sync FAILED.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedGamesServiceTest {
    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so this is set again before every test.
        AppContextProvider.application = RuntimeEnvironment.getApplication();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static String lastSyncState() {
        // The empty default marks "nothing recorded", which is what the signed-out test expects.
        return RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getString("prefLastSyncState", "");
    }

    private static void startService() {
        // Runs onStartCommand on the test thread with flags 0 and start id 1, so the state can be
        // read as soon as this returns.
        Robolectric.buildService(SavedGamesService.class, new Intent().putExtra("extra_type", "type_hint")).create().startCommand(0, 1);
    }

    @Test
    public void signedOutTheServiceStopsAtTheSignInCheck() {
        startService();

        assertEquals("", lastSyncState());
    }

    @Test
    public void signedInTheServiceStopsAtTheSignInSwitch() {
        // This assignment is the only difference from the signed-out test, and it changes the
        // expected state from empty to "FAILED".
        FirebaseAuth.getInstance().f = new SignedInUser();

        startService();

        assertEquals("FAILED", lastSyncState());
    }

    @Test
    public void signedInTheJobSyncsTheTypeOfItsExtrasAndStopsAtTheSignInSwitch() throws Exception {
        FirebaseAuth.getInstance().f = new SignedInUser();
        PersistableBundle extras = new PersistableBundle();
        extras.putString("extra_type", "type_hint");

        // The job's result shows up only later, so the test polls for up to about 30 seconds until
        // a state is written.
        Robolectric.setupService(SavedGamesJobService.class).onStartJob(jobParameters(1, extras));
        for (int i = 0; i < 3000 && lastSyncState().isEmpty(); i++) {
            Thread.sleep(10);
        }

        assertEquals("FAILED", lastSyncState());
    }

    /** The parameters the system hands a job (their constructor is hidden): its id and extras. */
    static JobParameters jobParameters(int jobId, PersistableBundle extras) throws Exception {
        // Uses the declared constructor with the most parameters, and matches its arguments by
        // type rather than by a fixed signature.
        Constructor<?> constructor = JobParameters.class.getDeclaredConstructors()[0];
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (c.getParameterCount() > constructor.getParameterCount()) {
                constructor = c;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idSet = false;
        // Fills by type: the first int gets jobId and later ints get 0, booleans get false, a
        // PersistableBundle gets the extras, and a Bundle gets an empty one; any other type stays
        // null. For example, (int, PersistableBundle, Bundle, boolean) called with 130 gets 130,
        // extras, an empty Bundle and false.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idSet ? 0 : jobId;
                idSet = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == PersistableBundle.class) {
                args[i] = extras;
            } else if (types[i] == android.os.Bundle.class) {
                args[i] = new android.os.Bundle();
            }
        }
        // Required because the constructor is not public.
        constructor.setAccessible(true);
        return (JobParameters) constructor.newInstance(args);
    }

    /** A Firebase user as a Google sign-in would leave it. */
    private static final class SignedInUser extends FirebaseUser {
        @Override
        public Uri getPhotoUrl() {
            return null;
        }

        @Override
        public String getDisplayName() {
            return "Player";
        }

        @Override
        public FirebaseApp Q1() {
            return null;
        }
    }
}
