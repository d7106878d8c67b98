/*
 * When the dialog's confirm button is clicked, the text typed into the dialog is saved as a global
 * string preference. The preference key is built from the text of the row's key view. A toast then
 * says that the app must be restarted for the value to take effect.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

public final class ForceValueDialogListener implements DialogInterface.OnClickListener {
    public final RemoteConfigAdapter.ValueViewHolder owner;
    public final AppCompatEditText editText;

    public ForceValueDialogListener(RemoteConfigAdapter.ValueViewHolder owner, AppCompatEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence text = owner.getKeyView().getText();
        // The key is the prefix followed by the key view's text, so saving again for the same row
        // overwrites the earlier value.
        MiscPrefs.instance.putGlobalString("prefFirebaseForceValue_" + text, String.valueOf(editText.getText()));
        Context context = owner.itemView.getContext();
        ToastHelper.Companion.makeText(context, "Restart app to take effect.", 1).show();
    }
}
