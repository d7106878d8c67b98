package com.ixvonix.lib;

import android.view.View;

/**
 * Bound to day 9 of the sign-in calendar: a click hands dayViewDay9 to the dialog.
 */
public final class SignInDay9ClickListener implements View.OnClickListener {
    public final SignInDialog owner;

    public SignInDay9ClickListener(SignInDialog signInDialog) {
        this.owner = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.onDayClicked(owner.dayViewDay9);
    }
}
