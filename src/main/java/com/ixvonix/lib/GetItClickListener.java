package com.ixvonix.lib;

import android.view.View;

/**
 * "Get it" on the long-press guide: the user has read it, and the guide closes.
 */
public final class GetItClickListener implements View.OnClickListener {
    public final LongPressGuideDialog dialog;

    public GetItClickListener(LongPressGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
