/*
 * Handles the dialog's log-in-later button: the callback, if set, hears onLogInLater, and the
 * dialog is then dismissed.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * "Log in later" in LoginOnDifferentDeviceDialog: tells the callback, then closes the dialog.
 */
public final class LogInLaterOnClickListener implements View.OnClickListener {
  public final LoginOnDifferentDeviceDialog dialog;

  public LogInLaterOnClickListener(LoginOnDifferentDeviceDialog loginOnDifferentDeviceDialog) {
    this.dialog = loginOnDifferentDeviceDialog;
  }

  @Override
  public final void onClick(View view) {
    LoginOnDifferentDeviceDialog loginOnDifferentDeviceDialog = this.dialog;
    // Throws NullPointerException when no dialog is held.
    Intrinsics.checkNotNullParameter(loginOnDifferentDeviceDialog, "this$0");
    LoginOnDifferentDeviceDialog.Callback callback = loginOnDifferentDeviceDialog.callback;
    if (callback != null) {
      callback.onLogInLater();
    }
    // Runs whether or not a callback exists; allowing state loss keeps a late tap from throwing.
    loginOnDifferentDeviceDialog.dismissAllowingStateLoss();
  }
}
