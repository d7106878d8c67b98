package com.ixvonix.lib;

import android.view.View;

/**
 * Bound to day 5 of the sign-in calendar: a click hands dayViewDay5 to the dialog.
 */
public final class SignInDay5ClickListener implements View.OnClickListener {
    public final SignInDialog owner;

    public SignInDay5ClickListener(SignInDialog signInDialog) {
        this.owner = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.onDayClicked(owner.dayViewDay5);
    }
}
