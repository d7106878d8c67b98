/*
 * Click listener that closes its dialog fragment with dismissAllowingStateLoss.
 */
package com.ixvonix.lib;

import android.view.View;

public final class DismissOnClickListener2 implements View.OnClickListener {

    public final SimpleDialogFragment dialogFragment;


    public DismissOnClickListener2(SimpleDialogFragment dialogFragmentArg) {
        this.dialogFragment = dialogFragmentArg;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        SimpleDialogFragment dialogFragment = this.dialogFragment;
        SimpleDialogFragment companion = SimpleDialogFragment.Companion;
        yl3.e(dialogFragment, "this$0");
        // The state-loss variant avoids the exception a plain dismiss throws once the host has
        // already saved its instance state, so a late click still closes the dialog.
        dialogFragment.dismissAllowingStateLoss();
    }
}
