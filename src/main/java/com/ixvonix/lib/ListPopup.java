/*
 * Minimal popup contract: show, dismiss, report visibility and expose the ListView it displays.
 */
package com.ixvonix.lib;

import android.widget.ListView;

public interface ListPopup {
    boolean isShowing();

    void dismiss();

    void show();

    ListView getListView();
}
