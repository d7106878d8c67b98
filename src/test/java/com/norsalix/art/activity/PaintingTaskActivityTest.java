/*
 * Tests the painting screen's settings. A helper builds the screen for one picture, sets the
 * stored highlight pattern and the screen's showGray field, and taps the gear. It then finds the
 * SetWindowFragment nested in the settings dialog. Three tests click choices in that window or the
 * dialog, close the dialog, and read back stored preferences or screen fields. A fourth runs the
 * hint-guide runnable directly and steps the main looper until the guide hides.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.MiscPrefs;
import com.ixvonix.lib.PrefsHelper;
import com.ixvonix.lib.SetWindowFragment;
import com.ixvonix.lib.SettingsDialog;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** PA10: the painting screen's gear opens the settings dialog holding its settings window, whose choices are stored. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTaskActivityTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    /** Opens a painting screen (it stays loading: every picture is a jigsaw), taps its gear and finds the window in the dialog. */
    private static SetWindowFragment openSettingsWindow(int storedPattern, int showGray) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaintingTaskActivity.class)
                .putExtra("extra_id", "pumpkin001").putExtra("from", "gallery");
        PaintingTaskActivity screen = Robolectric.buildActivity(PaintingTaskActivity.class, intent).setup().get();
        // Stored after setup but before the gear click, so the window reads this value when it is
        // built.
        MiscPrefs.instance.putInt2(screen, "prefHighlightAreaPattern", storedPattern);
        // The tests pass 0 here to keep the gray option shown and 1 to hide it.
        screen.showGray = showGray;
        screen.ivSettings.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsDialog dialog = (SettingsDialog) screen.getSupportFragmentManager().findFragmentByTag("settings_dialog");
        // The window lives in the dialog's child fragment manager, not in the activity's.
        return (SetWindowFragment) dialog.getChildFragmentManager().findFragmentByTag("set_window");
    }

    @Test
    public void settingsWindowStoresTheHighlightPatternAndTheVibration() {
        SetWindowFragment window = openSettingsWindow(3, 0);
        PaintingTaskActivity screen = (PaintingTaskActivity) window.requireActivity();
        View view = window.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.highlight_area_gray).getVisibility());

        // Choosing the pink grid is what must store pattern 4. The later read uses the stored 3 as
        // its default, so only a written value can give 4.
        view.findViewById(R.id.highlight_area_grid_pink).performClick();
        CompoundButton vibration = view.findViewById(R.id.vibration_switch);
        // The expected value is the switch's state before the click, inverted, so the test holds
        // whichever way it starts. The later read defaults to !vibrate, so a missing key fails.
        boolean vibrate = !vibration.isChecked();
        vibration.performClick();
        // Both the window's and the screen's change flags must be set before the close, which is
        // where the screen syncs and clears its flag.
        assertTrue(window.settingsChanged);
        assertTrue(screen.settingChanged);
        ((SettingsDialog) window.requireParentFragment()).requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, MiscPrefs.instance.getIntWithDefault(screen, "prefHighlightAreaPattern", 3));
        assertEquals(vibrate, MiscPrefs.instance.getBoolean2(screen, "prefFinishedVibration", !vibrate));
        // Closing synced the change and cleared the screen's flag.
        assertFalse(screen.settingChanged);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("settings_dialog"));
    }

    @Test
    public void paintingDialogsLandscapeAndEffectSwitchesReachTheScreenOnClose() {
        SettingsDialog dialog = (SettingsDialog) openSettingsWindow(3, 0).requireParentFragment();
        PaintingTaskActivity screen = (PaintingTaskActivity) dialog.requireActivity();
        boolean effect = screen.getSharedPreferences("misc_prefs", 0).getBoolean("prefAnimEffectThumbnail", true);
        // All three clicks come before the single idle, so the orientation and the effect switch
        // reach the screen only through the close.
        dialog.requireView().findViewById(R.id.sw_landscape).performClick();
        dialog.requireView().findViewById(R.id.sw_anim_effect).performClick();
        dialog.requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // The expected value is the flipped stored value, forced false on low-end devices. For
        // example, if effect was true, !effect is false and the field must be false either way.
        assertEquals(!effect && !PaintingApplication.isLowEndDevice, screen.animEffectEnabled);
    }

    @Test
    public void aPictureWithoutGrayHidesTheGrayPatternAndShowsTheBlueGridChosen() {
        View view = openSettingsWindow(1, 1).getView();

        assertEquals(View.GONE, view.findViewById(R.id.highlight_area_gray).getVisibility());
        // With stored pattern 1 and showGray 1, only the blue grid's check mark shows and the gray
        // option is hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.highlight_area_grid_blue).findViewById(R.id.iv_checked).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.highlight_area_grid_pink).findViewById(R.id.iv_checked).getVisibility());
    }

    /** The hint guide, still to show (its switch stored off), shows once the paint guide is gone: it pulses twice, then goes. */
    @Test
    public void hintGuidePulsesTwiceByTheHintButtonThenGoes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaintingTaskActivity.class)
                .putExtra("extra_id", "pumpkin001").putExtra("from", "gallery");
        PaintingTaskActivity screen = Robolectric.buildActivity(PaintingTaskActivity.class, intent).setup().get();
        // Cleared after setup, so the runnable finds the guide still to show and sets the flag
        // back to true.
        PrefsHelper.putBoolean(screen, "prefHintGuideShown", false);

        // what the idle hint runs after 15 s without colouring
        screen.hintGuideRunnable.run();
        assertEquals(View.VISIBLE, screen.tvHintGuide.getVisibility());
        assertTrue(PrefsHelper.getBoolean(screen, "prefHintGuideShown", false));
        // Taken after the runnable has shown the guide, so the elapsed time covers only the
        // pulses.
        long shown = android.os.SystemClock.uptimeMillis();
        // Steps the paused looper 100 ms at a time for at most 200 steps (20 s), stopping as soon
        // as the guide hides. A guide still visible after 20 s fails the check below.
        for (int i = 0; i < 200 && screen.tvHintGuide.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, screen.tvHintGuide.getVisibility());
        // two pulses of 4 s each
        assertTrue(android.os.SystemClock.uptimeMillis() - shown >= 8000);
    }
}
