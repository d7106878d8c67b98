/*
 * Click handler for a back button that serves either the settings screen or the search screen,
 * chosen by which constructor built it. onClick sends the click to that screen's onBackPressed, so
 * the button acts the same as the system back key.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.SearchActivity;
import android.view.View;

import com.norsalix.art.activity.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Each constructor sets one screen field and nulls the other, so this check picks the
        // bound screen. The search screen is tested first.
        if (this.searchActivity != null) {
            this.searchActivity.onBackPressed();
            return;
        }
        SettingsActivity activity = this.activity;
        SettingsActivity.Companion launcher = SettingsActivity.launcher;
        // Throws NullPointerException if this was built with a null settings screen.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    public BackClickListener(SettingsActivity activity) {
        this.activity = activity;
        this.searchActivity = null;
    }

    /** The search screen's back button, which likewise acts as its back key. */
    public final SearchActivity searchActivity;

    public BackClickListener(SearchActivity searchActivity) {
        this.activity = null;
        this.searchActivity = searchActivity;
    }
}
