/*
 * Closes the owning dialog fragment on any click, using dismissAllowingStateLoss so the dismissal
 * still goes ahead after the fragment's state has been saved.
 */
package com.ixvonix.lib;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final CloseableWindowFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseDialogFragment fragment = this.owner;
        CloseableWindowFragment instance = CloseableWindowFragment.INSTANCE;
        yl3.e(fragment, "this$0");
        fragment.dismissAllowingStateLoss();
    }

    public DismissClickListener2(CloseableWindowFragment owner) {
        this.owner = owner;
    }
}
