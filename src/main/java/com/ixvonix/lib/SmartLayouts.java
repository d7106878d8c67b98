package com.ixvonix.lib;

import com.free.jigsaw.puzzles.games.halloween.R;

/** The layouts of the push dialogs. */
public final class SmartLayouts {
    /** PushAlertDialog: a picture, a title and description (or a native ad), open buttons and close. */
    public static final int smart_alert_pupop_window = R.layout.smart_alert_pupop_window;

    private SmartLayouts() {
    }
}
