/*
 * Drives the puzzle screen through Robolectric to check that the choose-background button toggles
 * a panel, and that picking a swatch both stores the choice and repaints the board. The server is
 * started once for the class. The test then opens the day's picture through the shared screen
 * helpers and steps the main looper by hand after each click, so posted animations and callbacks
 * run before anything is read.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.JigsawBackground;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import com.norsalix.art.request.SharedContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/**
 * The puzzle screen's choose-background button: it slides the background panel in; a tapped
 * swatch is saved ("prefJigsawBackground") and becomes the board's background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JigsawBackgroundTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, because opening the picture reads its list and content
        // from this server.
        SharedContentServer.start();
    }

    @Test
    public void aPickedBackgroundIsSavedAndShownBehindTheBoard() throws Exception {
        JigsawTaskActivity screen = JigsawScreens.openDailyBlackCat();
        // The board starts on the default background, compared by the drawable resource its
        // background was created from.
        assertEquals(JigsawBackground.DEFAULT.getDrawableRes(), shadowOf(screen.taskView.getBackground()).getCreatedFromResId());

        screen.findViewById(R.id.iv_choose_background).performClick();
        // One second of looper time lets the slide-in finish before its showing flag and
        // visibility are read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(screen.layoutChooseBackground.isShowing);
        assertEquals(View.VISIBLE, screen.layoutChooseBackground.getVisibility());

        // The second swatch is BG_2 (the list starts with the default, BG_6).
        RecyclerView.ViewHolder second = screen.layoutChooseBackground.backgroundList.findViewHolderForAdapterPosition(1);
        // Null here would mean the list was not laid out yet, so position 1 has no view holder.
        assertNotNull("the swatches are laid out", second);
        second.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read back from the saved preference, so this shows the pick was stored and not only
        // drawn.
        assertEquals(JigsawBackground.BG_2, JigsawBackground.Companion.loadSaved(screen));
        assertEquals(R.drawable.jigsaw_bg_2, shadowOf(screen.taskView.getBackground()).getCreatedFromResId());

        // A second press of the same button closes the panel, which ends GONE rather than merely
        // off screen.
        screen.findViewById(R.id.iv_choose_background).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(screen.layoutChooseBackground.isShowing);
        assertEquals(View.GONE, screen.layoutChooseBackground.getVisibility());
    }
}
