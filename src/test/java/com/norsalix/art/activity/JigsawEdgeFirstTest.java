/*
 * Checks under Robolectric that edge-first mode hides or shows tray groups by their first piece's
 * border flag, and that only switching it on costs a hint. The hint count is set directly on the
 * view model, and the looper is idled so the counter text catches up before each check.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvonix.lib.BillingRotator;
import android.view.View;
import com.norsalix.art.request.SharedContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The puzzle screen's edge-first button: switching the mode on spends an edge-first hint and leaves
 * only border pieces in the tray; switching it off is free and brings every piece back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JigsawEdgeFirstTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SharedContentServer.start();
    }

    @Test
    public void edgeFirstShowsOnlyBorderPiecesForOneHint() throws Exception {
        JigsawTaskActivity screen = JigsawScreens.openBoard();
        // Two hints are stocked, so switching on leaves "1" and switching off can be seen to leave
        // it unchanged.
        screen.edgeFirstViewModel.setHintCount(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", screen.tvEdgeFirstCount.getText().toString());

        screen.ivEdgeFirst.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isEdgeFirstMode);
        assertTrue(screen.ivEdgeFirst.isActivated());
        assertEquals("1", screen.tvEdgeFirstCount.getText().toString());
        int inner = 0;
        for (BillingRotator view : screen.elementViews) {
            // Each group is judged by its first piece: border groups must stay VISIBLE and the
            // rest must be GONE.
            assertEquals(view.getJigsawElementList().get(0).isBorder() ? View.VISIBLE : View.GONE, view.getVisibility());
            inner += view.getJigsawElementList().get(0).isBorder() ? 0 : 1;
        }
        // Without inner pieces no group would be hidden and the mode would go untested.
        assertTrue("the puzzle has inner pieces", inner > 0);

        screen.ivEdgeFirst.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isEdgeFirstMode);
        // Still "1": switching the mode off spends nothing.
        assertEquals("1", screen.tvEdgeFirstCount.getText().toString());
        for (BillingRotator view : screen.elementViews) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
    }
}
