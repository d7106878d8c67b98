package com.ixvonix.lib;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final RateUsDialog presenter;
    public DialogCancelListener(RateUsDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Stops the dialog's animator when the dialog is cancelled rather than dismissed.
        presenter.cancelAnimator();
    }
}
