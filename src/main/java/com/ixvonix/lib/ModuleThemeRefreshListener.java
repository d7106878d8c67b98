/*
 * Swipe-to-refresh handler for the module theme screen. It sets the activity's refreshing flag,
 * reloads the activity's tasks and logs a NoData_Refresh_onCreate event through EventTracker.
 */
package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.ModuleThemeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleThemeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public final void onRefresh() {
        ModuleThemeActivity activity = this.activity;
        ModuleThemeActivity companion = ModuleThemeActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.refreshing = true;
        activity.reloadTasks();
        // 2 is the default-argument mask: the extra parameters keep their defaults
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "NoData_Refresh_onCreate", null, 2);
    }

    public ModuleThemeRefreshListener(ModuleThemeActivity moduleThemeActivity) {
        activity = moduleThemeActivity;
    }

    public final ModuleThemeActivity activity;
}
