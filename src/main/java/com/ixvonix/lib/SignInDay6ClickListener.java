package com.ixvonix.lib;

import android.view.View;

/**
 * Bound to day 6 of the sign-in calendar: a click hands dayViewDay6 to the dialog.
 */
public final class SignInDay6ClickListener implements View.OnClickListener {
    public final SignInDialog owner;

    public SignInDay6ClickListener(SignInDialog signInDialog) {
        this.owner = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.onDayClicked(owner.dayViewDay6);
    }
}
