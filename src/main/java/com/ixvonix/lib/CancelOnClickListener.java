/*
 * Click handler for the cancel action of a LoginOnDifferentDeviceDialog: it tells the dialog's
 * callback that the user chose to log in later, then closes the dialog.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class CancelOnClickListener implements View.OnClickListener {
  public final LoginOnDifferentDeviceDialog dialog;

  public CancelOnClickListener(LoginOnDifferentDeviceDialog loginOnDifferentDeviceDialog) {
    this.dialog = loginOnDifferentDeviceDialog;
  }

  @Override
  public final void onClick(View view) {
    LoginOnDifferentDeviceDialog loginOnDifferentDeviceDialog = this.dialog;
    boolean z = LoginOnDifferentDeviceDialog.isShowing;
    Intrinsics.checkNotNullParameter(loginOnDifferentDeviceDialog, "this$0");
    LoginOnDifferentDeviceDialog.Callback callback = loginOnDifferentDeviceDialog.callback;
    // The callback is optional, and a click with no callback set still closes the dialog.
    // dismissAllowingStateLoss lets the dialog close even after the host's state has been saved.
    if (callback != null) {
      callback.onLogInLater();
    }
    loginOnDifferentDeviceDialog.dismissAllowingStateLoss();
  }
}
