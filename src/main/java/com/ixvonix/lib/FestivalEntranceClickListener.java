package com.ixvonix.lib;

import android.view.View;

/**
 * Tap on the Library's festival entrance: opens the festival (token exchange) dialog.
 */
public final class FestivalEntranceClickListener implements View.OnClickListener {
    public final TaskListContainerFragment fragment;

    public FestivalEntranceClickListener(TaskListContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showFestivalDialog("entrance");
    }
}
