package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.gson.Gson;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.request.SharedContentServer;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** BG4: SmartCross content that arrives shows the push alert over the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class AppOnlineInteractListenerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SharedContentServer.start();
    }

    private static PushAlertDialog receive(String json) {
        Robolectric.buildActivity(SettingsActivity.class).setup();
        OnlineInteractManager.getOnlineInteractListener().onContentReceived(new Gson().fromJson(json, PushMsgContentSmartCrossList.class));
        // The cast throws if the latest dialog is of another type, which fails the test.
        PushAlertDialog dialog = (PushAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void contentWithTextShowsItAndDownloadOpensTheLink() {
        // Content with a title, description and store link. The jump view stays hidden, and the
        // download button opens the link.
        PushAlertDialog dialog = receive("{\"smart_cross_id\":7,\"title\":\"Mandala\",\"description\":\"Colour more\",\"open_type\":1,"
                + "\"duration\":30,\"url\":\"https://play.example/store/apps/details?id=mandala\"}");
        assertEquals("Mandala", ((TextView) dialog.alertView.findViewById(R.id.ad_title)).getText().toString());
        assertEquals(View.GONE, dialog.alertView.findViewById(R.id.jump).getVisibility());

        dialog.alertView.findViewById(R.id.download).performClick();

        // The started intent is read from the application's shadow. It must be a VIEW of the exact
        // url from the JSON, and the dialog must have closed.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.example/store/apps/details?id=mandala", opened.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void contentWithoutTextClosesAfterItsDuration() {
        // No title or description is given, so the title view is hidden. duration is 5.
        PushAlertDialog dialog = receive("{\"smart_cross_id\":8,\"open_type\":2,\"duration\":5}");
        assertEquals(View.GONE, dialog.alertView.findViewById(R.id.ad_title).getVisibility());

        // Still showing at 4.9 s and closed by 5.1 s, so duration is taken as seconds, counted
        // from when the content arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
    }
}
