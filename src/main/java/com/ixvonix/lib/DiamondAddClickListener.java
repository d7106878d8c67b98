/*
 * Opens the diamond store over the given activity when the Library's '+' is tapped, then logs the
 * click under a fixed event name.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Tap on the '+' beside the Library's diamond count: opens the diamond store.
 */
public final class DiamondAddClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final TaskListContainerFragment fragment;

    public DiamondAddClickListener(FragmentActivity activity, TaskListContainerFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The store is shown on the activity passed in, not through the fragment.
        CoinStoreDialog.show(activity);
        Analytics.logEvent("Library_DiamondStore_onClick");
    }
}
