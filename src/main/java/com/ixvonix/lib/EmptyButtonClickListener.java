/*
 * Sends the user from an empty My Works page to the Library and logs the tap. When the host is
 * already the main task-list activity, the Library intent goes to moveToPage so the page switches
 * in place; otherwise the intent starts a new activity.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskListActivity;

/**
 * The "start now" button of an empty My Works page: goes to the Library to pick a picture.
 */
public final class EmptyButtonClickListener implements View.OnClickListener {
    public final MyWorksFragment3 fragment;
    public final Activity activity;

    public EmptyButtonClickListener(MyWorksFragment3 fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = PaintingTaskListActivity.createLibraryIntent(activity, null);
        if (activity instanceof PaintingTaskListActivity) {
            ((PaintingTaskListActivity) activity).moveToPage(intent);
        } else {
            activity.startActivity(intent);
        }
        // Logged after navigating, with the fragment's page name under the "from" parameter.
        StringUtils2.logEventWithParam("from", fragment.getPageName(), EventTracker.COMPANION, "MyWorks_StartNow_onClick");
    }
}
