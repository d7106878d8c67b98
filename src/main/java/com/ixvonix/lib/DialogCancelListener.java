package com.ixvonix.lib;

import android.content.DialogInterface;

/** The rate-us dialog cancelled (back): its hand animation stops and the dialog is let go. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final RateUsDialog owner;

    public DialogCancelListener(RateUsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.cancelAnimator();
        owner.dialog = null;
    }
}
