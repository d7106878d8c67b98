/*
 * Runs the Library's sign-in calendar through a full PaintingTaskListActivity on the shared
 * content server, with frames paused so its looping animations only advance as the test moves the
 * clock. The test records the starting diamonds and hints, claims day 1 for 10 diamonds, reopens
 * to find day 2 refused with a toast the same day, then backdates the last sign-in date and claims
 * day 2 for one hint. The open, frames and hints helpers do the shared work of showing the dialog,
 * advancing 100 ms and reading the hint count.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.request.SharedContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * RW7: the Library's sign-in calendar grants day 1's 10 diamonds; day 2 (1 hint) is refused the same
 * day and granted on a later one.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {
    @Test
    public void dayOneGrantsDiamondsAndDayTwoWaitsForTomorrow() throws Exception {
        // Frames come only as the clock moves: the calendar's shake and shimmer loop for good.
        ShadowChoreographer.setPaused(true);
        // The shared server is started before the activity, so the Library's requests reach it
        // during setup.
        SharedContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        PaintingTaskListActivity main = Robolectric.buildActivity(PaintingTaskListActivity.class,
                PaintingTaskListActivity.createIntent(app)).setup().get();
        TaskListContainerFragment library = (TaskListContainerFragment) main.getPageFragment(PaintingTaskListActivity.PAGE_LIBRARY);
        int diamonds = library.getDiamondViewModel().getDiamondCount();
        int hints = hints(library);

        SignInDialog dialog = open(library);
        dialog.dayViewDay1.performClick();
        frames();
        assertEquals(diamonds + 10, library.getDiamondViewModel().getDiamondCount());
        // After a successful claim, the dialog is expected to have removed itself from the
        // fragment manager.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("SignInDialog"));

        dialog = open(library);
        assertTrue(dialog.dayViewDay1.claimed);
        dialog.dayViewDay2.performClick();
        // The refusal toast is the string formatted with day number 2.
        assertEquals(app.getString(R.string.sign_in_dialog_cannot_claimed_yet, 2), ShadowToast.getTextOfLatestToast());
        assertEquals(hints, hints(library));
        // The dialog is closed here so the next open shows a new instance that reads the backdated
        // date.
        dialog.dismiss();
        frames();

        // The next day: day 1 was claimed on an earlier date.
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putString("pref2020HalloweenLastSignInDayString", "2020-10-20").commit();
        dialog = open(library);
        dialog.dayViewDay2.performClick();
        frames();
        assertEquals(hints + 1, hints(library));
        // The balance is still 10 above the start, so day 2 pays only its hint.
        assertEquals(diamonds + 10, library.getDiamondViewModel().getDiamondCount());
    }

    /** Runs the main looper through a few frames (they come only as the clock moves). */
    private static void frames() {
        // idleFor advances the paused clock by 100 ms and runs the frame callbacks and posted work
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    private static int hints(TaskListContainerFragment library) {
        Integer count = library.getHintRewardViewModel().hintCount.getValue();
        // Before the LiveData has a value the count reads as 0, so a missing value is not mistaken
        // for a crash.
        return count == null ? 0 : count;
    }

    private static SignInDialog open(TaskListContainerFragment library) {
        library.showSignInDialog("banner");
        frames();
        // Returns null if showSignInDialog did not add a dialog under the "SignInDialog" tag.
        return (SignInDialog) library.requireActivity().getSupportFragmentManager().findFragmentByTag("SignInDialog");
    }
}
