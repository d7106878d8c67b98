package com.ixvonix.lib;

import android.view.View;

/**
 * Bound to day 7 of the sign-in calendar: a click hands dayViewDay7 to the dialog.
 */
public final class SignInDay7ClickListener implements View.OnClickListener {
    public final SignInDialog owner;

    public SignInDay7ClickListener(SignInDialog signInDialog) {
        this.owner = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.onDayClicked(owner.dayViewDay7);
    }
}
