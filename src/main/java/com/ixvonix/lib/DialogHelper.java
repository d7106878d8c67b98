/*
 * Shows and dismisses a non-cancelable two-button AlertDialog on the activity's UI thread. Its
 * title, message and button labels come from AdFetchContext settings, and the button clicks are
 * forwarded to the caller's DialogCallback.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogHelper {
    public AlertDialog dialog;
    public final AdFetchContext strings;
    public final Activity activity;
    /**
     * Must be assigned before the user taps a button, because both click handlers call it without
     * a null check.
     */
    public DialogCallback callback;

    public interface DialogCallback {
        void onCancel();

        void onConfirm();
    }

    public DialogHelper(Activity activity, AdFetchContext strings) {
        this.strings = strings;
        this.activity = activity;
    }

    public void dismissDialog() {
        // This is posted to the UI thread, so it may run after the method returns. It does nothing
        // if showDialog has not yet stored a dialog.
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (DialogHelper.this.dialog != null) {
                    DialogHelper.this.dialog.dismiss();
                }
            }
        });
    }

    public void showDialog() {
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Each call builds a new dialog and overwrites the field, so a later dismissDialog
                // closes only the most recent one.
                DialogHelper.this.dialog = new AlertDialog.Builder(DialogHelper.this.activity).setTitle(DialogHelper.this.strings.getSetting(SettingKeys.DIALOG_TITLE)).setMessage(DialogHelper.this.strings.getSetting(SettingKeys.DIALOG_MESSAGE)).setCancelable(false).setPositiveButton(DialogHelper.this.strings.getSetting(SettingKeys.DIALOG_POSITIVE_BUTTON), new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        DialogHelper.this.callback.onConfirm();
                    }
                }).setNegativeButton(DialogHelper.this.strings.getSetting(SettingKeys.DIALOG_NEGATIVE_BUTTON), new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        DialogHelper.this.callback.onCancel();
                    }
                }).show();
            }
        });
    }

    /**
     * Returns false until the runnable posted by showDialog has run, even if showDialog was
     * already called.
     */
    public boolean isDialogShowing() {
        if (this.dialog != null) {
            return this.dialog.isShowing();
        }
        return false;
    }
}
