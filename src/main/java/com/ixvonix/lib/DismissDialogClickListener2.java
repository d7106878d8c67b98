/*
 * Click listener that closes the given dialog with dismissAllowingStateLoss. Unlike a plain
 * dismiss, this call does not throw if the host has already saved its state.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final FreeDiamondDialog dialog;

    public DismissDialogClickListener2(FreeDiamondDialog freeDiamondDialog) {
        this.dialog = freeDiamondDialog;
    }

    @Override
    public final void onClick(View view) {
        BaseDialogFragment baseDialogFragment = this.dialog;
        FreeDiamondDialog companion = FreeDiamondDialog.Companion;
        Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
        baseDialogFragment.dismissAllowingStateLoss();
    }
}
