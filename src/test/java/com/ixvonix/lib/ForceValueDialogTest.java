/*
 * Builds one value row of RemoteConfigAdapter for key hint_count showing "3" and drives its
 * dialogs. A long press opens an edit dialog prefilled with the value. Its positive button stores
 * the edited text in misc_prefs under "prefFirebaseForceValue_" plus the key and shows a restart
 * toast, and its neutral button removes that entry. A plain tap opens a dialog that its negative
 * button closes.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Developer config list: a long press on a value forces the edited text for its key; CLEAR removes it; a tap shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForceValueDialogTest {
    @Test
    public void forceThenClearAValue() {
        // The test sets the application in both global holders the preferences code may consult,
        // so writes land in this run's misc_prefs.
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        // The global preferences look here first; an earlier test may have left another run's context.
        ContextHolder.contextRef = new java.lang.ref.WeakReference<>(RuntimeEnvironment.getApplication());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RemoteConfigAdapter.ValueViewHolder row = (RemoteConfigAdapter.ValueViewHolder)
                new RemoteConfigAdapter(host).onCreateViewHolder(new FrameLayout(host), 1);
        // Binds the row to key hint_count with "3" in both value arguments, which is why the edit
        // box below starts with "3".
        row.bind("hint_count", 1, "3", "3");
        SharedPreferences prefs = host.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);

        row.getServerValueView().performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The edit dialog's custom view is the text field, so the shadow can return it directly.
        androidx.appcompat.widget.AppCompatEditText input = (androidx.appcompat.widget.AppCompatEditText) shadowOf(dialog).getView();
        assertEquals("3", String.valueOf(input.getText()));
        input.setText("7");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The forced value is stored under "prefFirebaseForceValue_hint_count", the prefix joined
        // to the bound key.
        assertEquals("7", prefs.getString("prefFirebaseForceValue_hint_count", null));
        assertEquals("Restart app to take effect.", ShadowToast.getTextOfLatestToast());

        row.getServerValueView().performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("prefFirebaseForceValue_hint_count"));

        // A tap shows the value; CANCEL closes it.
        row.getServerValueView().performClick();
        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the negative button, the dialog must no longer be showing.
        assertFalse(shown.isShowing());
    }
}
