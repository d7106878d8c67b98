package com.ixvonix.lib;

import android.view.View;

/**
 * Close button of the highlight-areas dialog.
 */
public final class CloseClickListener3 implements View.OnClickListener {
    public final HighlightAreaSettingsDialog dialog;

    public CloseClickListener3(HighlightAreaSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
