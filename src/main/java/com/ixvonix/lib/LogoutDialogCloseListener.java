/*
 * Close-button handler for LogoutDialog that dismisses the dialog and logs a Logout_Window_onClick
 * event.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutDialogCloseListener implements View.OnClickListener {
    public final LogoutDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LogoutDialog logoutDialog = this.owner;
        LogoutDialog.Companion companion = LogoutDialog.Companion;
        Intrinsics.checkNotNullParameter(logoutDialog, "this$0");
        // dismissAllowingStateLoss does not throw if the host's state was already saved, so a late
        // click still closes the dialog.
        logoutDialog.dismissAllowingStateLoss();
        EventTracker.Companion eventTracker = EventTracker.Companion;
        Bundle bundle = Analytics2.bundleOf("btn", "close");
        // The event carries the button name and the dialog's from value.
        bundle.putString("from", logoutDialog.getFrom());
        eventTracker.logEvent("Logout_Window_onClick", bundle);
    }

    public LogoutDialogCloseListener(LogoutDialog logoutDialog) {
        this.owner = logoutDialog;
    }
}
