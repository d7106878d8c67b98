package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.request.SharedContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The puzzle screen's preview button: no preview ad fills (the ad stand-ins), so the tap shows the
 * finished picture over the board at once, and a second tap hides it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JigsawPreviewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SharedContentServer.start();
    }

    @Test
    public void previewWithoutAFilledAdShowsAndHidesTheFinishedPicture() throws Exception {
        JigsawTaskActivity screen = JigsawScreens.openBoard();
        assertFalse(screen.isInteractionLocked());

        screen.ivShowImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.taskView.finishImageShown);
        assertEquals(R.drawable.ic_show_image_activated, shadowOf(screen.ivShowImage.getDrawable()).getCreatedFromResId());

        screen.ivShowImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.taskView.finishImageShown);
        assertEquals(R.drawable.ic_show_image_normal, shadowOf(screen.ivShowImage.getDrawable()).getCreatedFromResId());
    }
}
