package com.ixvonix.lib;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the Explorer's app promotion dialog (as DismissDialogClickListener is for
 * ModuleThemeActivity): dismisses the fragment's dialog and forgets it.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final ModuleListFragment fragment;

    public DialogCloseListener(ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = fragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        fragment.dialog = null;
    }
}
