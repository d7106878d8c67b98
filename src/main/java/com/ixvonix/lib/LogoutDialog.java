package com.ixvonix.lib;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog confirming a log out; "from" (its argument) names the screen that opened it, for the
 * analytics of its buttons (LogoutDialogCloseListener).
 */
public final class LogoutDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    public final String getFrom() {
        return getArguments() == null ? null : getArguments().getString("from");
    }

    public static final class Companion {
    }
}
