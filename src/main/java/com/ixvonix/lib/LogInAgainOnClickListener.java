/*
 * Handles the dialog's log-in-again button: calls the callback's onLogInAgain when one is set,
 * then dismisses the dialog.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * "Log in again" in LoginOnDifferentDeviceDialog: tells the callback, then closes the dialog.
 */
public final class LogInAgainOnClickListener implements View.OnClickListener {
  public final LoginOnDifferentDeviceDialog dialog;

  public LogInAgainOnClickListener(LoginOnDifferentDeviceDialog loginOnDifferentDeviceDialog) {
    this.dialog = loginOnDifferentDeviceDialog;
  }

  @Override
  public final void onClick(View view) {
    LoginOnDifferentDeviceDialog loginOnDifferentDeviceDialog = this.dialog;
    // Throws NullPointerException if the held dialog is null.
    Intrinsics.checkNotNullParameter(loginOnDifferentDeviceDialog, "this$0");
    LoginOnDifferentDeviceDialog.Callback callback = loginOnDifferentDeviceDialog.callback;
    if (callback != null) {
      callback.onLogInAgain();
    }
    // Dismisses even without a callback; allowing state loss means a tap after the state is saved
    // does not throw.
    loginOnDifferentDeviceDialog.dismissAllowingStateLoss();
  }
}
