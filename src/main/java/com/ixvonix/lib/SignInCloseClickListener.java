/*
 * Dismisses the owning sign-in dialog when its close button is tapped.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * Close button of the sign-in dialog.
 */
public final class SignInCloseClickListener implements View.OnClickListener {
    public final SignInDialog owner;

    public SignInCloseClickListener(SignInDialog signInDialog) {
        this.owner = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        // Allowing state loss lets a tap after the activity saved its state still close the dialog
        // without throwing.
        owner.dismissAllowingStateLoss();
    }
}
