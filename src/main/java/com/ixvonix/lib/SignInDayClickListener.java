/*
 * Click listener that ignores which view was clicked and always passes the dialog's third-day view
 * to onDayClicked. If that view field was never set, it throws an uninitialized-property exception
 * instead.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.SignInDayView;
import kotlin.jvm.internal.Intrinsics;

public final class SignInDayClickListener implements View.OnClickListener {
    public final SignInDialog owner;

    public SignInDayClickListener(SignInDialog signInDialog) {
        this.owner = signInDialog;
    }

    @Override
    public final void onClick(View view) {
        SignInDialog signInDialog = this.owner;
        SignInDialog.Companion companion = SignInDialog.Companion;
        Intrinsics.checkNotNullParameter(signInDialog, "this$0");
        SignInDayView signInDayView = signInDialog.dayViewDay3;
        if (signInDayView != null) {
            signInDialog.onDayClicked(signInDayView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dayViewDay3");
            throw null;
        }
    }
}
