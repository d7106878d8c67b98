package com.ixvonix.lib;

import android.view.View;

/** The daily list's empty state: its button loads the list again from the server, with the loading view up. */
public final class ReloadButtonListener implements View.OnClickListener {
    public final DailyLegacyFragment fragment;

    public ReloadButtonListener(DailyLegacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.model.loadTasks(true);
    }
}
