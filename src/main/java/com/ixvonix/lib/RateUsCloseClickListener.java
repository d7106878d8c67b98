package com.ixvonix.lib;

import android.view.View;

/** The rate-us dialog's close button: stops the hand animation and closes the dialog. */
public final class RateUsCloseClickListener implements View.OnClickListener {
    public final RateUsDialog owner;

    public RateUsCloseClickListener(RateUsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.cancelAnimator();
        if (owner.dialog != null) {
            owner.dialog.dismiss();
            owner.dialog = null;
        }
    }
}
