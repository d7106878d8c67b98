/*
 * Click listener bound to a DeveloperActivity; a click on any view it is attached to calls the
 * activity's clearAdContainer.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DeveloperClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public DeveloperClickListener(DeveloperActivity developerActivity) {
        this.activity = developerActivity;
    }

    @Override
    public final void onClick(View view) {
        DeveloperActivity developerActivity = this.activity;
        // Throws if the listener was built with a null activity, before clearAdContainer is
        // reached.
        Intrinsics.checkNotNullParameter(developerActivity, "this$0");
        developerActivity.clearAdContainer();
    }
}
