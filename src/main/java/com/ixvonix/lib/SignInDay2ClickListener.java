package com.ixvonix.lib;

import android.view.View;

/**
 * Bound to day 2 of the sign-in calendar: a click hands dayViewDay2 to the dialog.
 */
public final class SignInDay2ClickListener implements View.OnClickListener {
    public final SignInDialog owner;

    public SignInDay2ClickListener(SignInDialog signInDialog) {
        this.owner = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.onDayClicked(owner.dayViewDay2);
    }
}
