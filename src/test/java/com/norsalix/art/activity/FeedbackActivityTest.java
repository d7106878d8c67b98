package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.MiscPrefs;
import com.norsalix.art.request.SharedContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SE14 with SE12's id: the feedback mail carries the device id the first launch stored. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SharedContentServer.start();
    }

    @Test
    public void feedbackMailCarriesTheDeviceIdOfTheFirstLaunch() throws Exception {
        BaseActivity.isExpired = false;
        String uuid = "";
        for (int i = 0; i < 3000 && uuid.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            uuid = MiscPrefs.instance.getGlobalString("prefDeviceUuid");
            Thread.sleep(10);
        }
        assertEquals(36, uuid.length());
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Its layout holds its own top bar: the window adds no action bar.
        assertNull(screen.getSupportActionBar());

        // "No reward after ads" asks for a mail.
        screen.itemList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_title).performClick();
        screen.submitButton.performClick();

        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\nuuId " + uuid + "\n"));
    }
}
