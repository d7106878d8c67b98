package com.ixvonix.lib;

import android.view.View;

/**
 * Bound to day 1 of the sign-in calendar: a click hands dayViewDay1 to the dialog.
 */
public final class SignInDay1ClickListener implements View.OnClickListener {
    public final SignInDialog owner;

    public SignInDay1ClickListener(SignInDialog signInDialog) {
        this.owner = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.onDayClicked(owner.dayViewDay1);
    }
}
