/*
 * Drives a puzzle screen built by Robolectric for the daily picture through its settings dialog. A
 * click on the gear shows a fragment tagged settings_dialog; the test flips the effect switch
 * inside it, checks the stored preference, then closes the dialog and checks that the fragment is
 * gone and the requested orientation is unchanged.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.SettingsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The puzzle screen's gear opens the settings dialog; its switch is saved and the screen hears the dialog close. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JigsawSettingsTest {
    @Test
    public void gearOpensTheSettingsDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JigsawTaskActivity.class)
                .putExtra("extra_id", "blackcat01").putExtra("from", "daily");
        JigsawTaskActivity screen = Robolectric.buildActivity(JigsawTaskActivity.class, intent).setup().get();
        // Taken before the dialog opens, so the last check can show that closing it leaves the
        // orientation as it was.
        int orientation = screen.getRequestedOrientation();

        screen.findViewById(R.id.iv_settings).performClick();
        // The dialog is shown by a fragment transaction that runs only once the paused main looper
        // is drained; without this, the tag lookup below can return null.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsDialog dialog = (SettingsDialog) screen.getSupportFragmentManager().findFragmentByTag("settings_dialog");
        assertSame(screen.settingsListener, dialog.listener);
        // A jigsaw keeps the orientation it was started in.
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.sw_landscape).getVisibility());
        // Read with the same default, true, as the read after the click, so the check holds
        // whether or not the key was stored before.
        boolean effect = screen.getSharedPreferences("misc_prefs", 0).getBoolean("prefAnimEffectThumbnail", true);
        dialog.requireView().findViewById(R.id.sw_anim_effect).performClick();
        assertEquals(!effect, screen.getSharedPreferences("misc_prefs", 0).getBoolean("prefAnimEffectThumbnail", true));

        dialog.requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("settings_dialog"));
        assertEquals(orientation, screen.getRequestedOrientation());
    }
}
