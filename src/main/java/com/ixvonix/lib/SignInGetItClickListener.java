package com.ixvonix.lib;

import android.view.View;

/**
 * "Get it" button of the sign-in dialog: claims the next day's reward, not doubled.
 */
public final class SignInGetItClickListener implements View.OnClickListener {
    public final SignInDialog owner;

    public SignInGetItClickListener(SignInDialog signInDialog) {
        this.owner = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.claimReward(false, "get_it");
    }
}
