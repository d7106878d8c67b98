package com.ixvonix.lib;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs. OnResultListener receives whether the user confirmed.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public interface OnResultListener {
        void onResult(boolean confirmed);
    }
}
