package com.ixvonix.lib;

import android.view.View;

/**
 * Close button of the settings screen's choice dialogs (highlight areas, fill animation).
 */
public final class CloseClickListener3 implements View.OnClickListener {
    public final BaseSettingsDialog dialog;

    public CloseClickListener3(BaseSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
