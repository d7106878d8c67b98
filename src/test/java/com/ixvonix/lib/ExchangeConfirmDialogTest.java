/*
 * Shows ExchangeConfirmDialog with a cost of 50 and a listener that counts its calls. Both tests
 * then click a button and check that the dialog's fragment is gone. The confirm test also checks
 * the message text and that the listener ran exactly once; the cancel test checks that it never
 * ran.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.free.jigsaw.puzzles.games.halloween.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Christmas token exchange: the confirmation asks for the cost and only its confirm button spends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExchangeConfirmDialogTest {

    /**
     * A one-element array lets the listener lambda increment a count it cannot reassign. JUnit
     * builds a new test instance per test, so each test starts at 0.
     */
    private final int[] confirmed = {0};

    private ExchangeConfirmDialog show(FragmentActivity host) {
        ExchangeConfirmDialog dialog = new ExchangeConfirmDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("extra_consume_count", 50);
        dialog.setArguments(arguments);
        dialog.listener = () -> confirmed[0]++;
        // The "festival" tag is looked up later; a null result proves the dialog was dismissed.
        dialog.show(host.getSupportFragmentManager(), "festival");
        // Idling runs the show transaction, so getView() returns the inflated layout in the tests.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void confirmTellsTheListenerOnceAndCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExchangeConfirmDialog dialog = show(host);

        TextView message = dialog.getView().findViewById(R.id.tv_message);
        // The message is expected to carry the cost from extra_consume_count.
        assertEquals("Exchange 50 tokens?", message.getText().toString());
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, confirmed[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("festival"));
    }

    @Test
    public void cancelClosesWithoutSpending() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExchangeConfirmDialog dialog = show(host);

        dialog.getView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, confirmed[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("festival"));
    }
}
