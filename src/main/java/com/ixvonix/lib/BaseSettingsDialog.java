package com.ixvonix.lib;

import android.content.DialogInterface;

/**
 * Base of the settings screen's choice dialogs (highlight areas, fill animation). Their items set
 * changed when the user picks another setting; when the dialog goes away, actionListener is told
 * whether anything changed.
 */
public abstract class BaseSettingsDialog extends BaseDialogFragment {
    public boolean changed;
    public BaseDialogFragment.OnResultListener actionListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (actionListener != null) {
            actionListener.onResult(changed);
        }
    }
}
