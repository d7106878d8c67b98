package com.ixvonix.lib;

import android.view.View;

/**
 * Bound to day 8 of the sign-in calendar: a click hands dayViewDay8 to the dialog.
 */
public final class SignInDay8ClickListener implements View.OnClickListener {
    public final SignInDialog owner;

    public SignInDay8ClickListener(SignInDialog signInDialog) {
        this.owner = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.onDayClicked(owner.dayViewDay8);
    }
}
