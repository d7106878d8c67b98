package com.ixvonix.lib;

import android.view.View;

/**
 * Bound to day 4 of the sign-in calendar: a click hands dayViewDay4 to the dialog.
 */
public final class SignInDay4ClickListener implements View.OnClickListener {
    public final SignInDialog owner;

    public SignInDay4ClickListener(SignInDialog signInDialog) {
        this.owner = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.onDayClicked(owner.dayViewDay4);
    }
}
