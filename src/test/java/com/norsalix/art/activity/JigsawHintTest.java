package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.MiscPrefs;
import com.norsalix.art.request.SharedContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The puzzle screen's hint button: with hints in stock a tap puts the first waiting piece in its
 * place and spends one hint; with none left it offers a rewarded video, and since no ad fills
 * (the ad stand-ins) the reward-loading dialog ends in its "no video" toast with no hint granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JigsawHintTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SharedContentServer.start();
    }

    @Test
    public void hintPlacesAPieceThenWithNoneLeftTheAdFindsNoFill() throws Exception {
        JigsawTaskActivity screen = JigsawScreens.openBoard();

        // Two hints in stock: a tap pins the first waiting piece and one hint is spent.
        screen.hintRewardViewModel.saveHintCount(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", screen.tvHintCount.getText().toString());
        int waiting = screen.elementViews.size();
        int pinned = screen.jigsawTask.getJigsawElementList().pinnedElements().size();
        assertTrue(waiting > 1);
        screen.findViewById(R.id.iv_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(waiting - 1, screen.elementViews.size());
        assertEquals(pinned + 1, screen.jigsawTask.getJigsawElementList().pinnedElements().size());
        assertEquals(waiting - 1, screen.llWaitingArea1.getChildCount());
        assertEquals(1, screen.hintPendingCount);
        assertEquals("1", screen.tvHintCount.getText().toString());

        // None left: the reward-loading dialog waits for a video that never fills, then says so.
        screen.hintRewardViewModel.saveHintCount(0);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.SECONDS);
        assertTrue("the reward-loading dialog opened",
                MiscPrefs.instance.getBoolean2(screen, "prefRewardLoadingDialogWhenPaintingShown", false));
        assertTrue("the dialog closed", screen.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(screen.getString(R.string.toast_message_unlock_fail_try_again), ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.hintPendingCount);
        assertEquals(waiting - 1, screen.elementViews.size());
    }
}
