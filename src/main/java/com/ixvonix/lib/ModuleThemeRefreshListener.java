package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.ModuleThemeActivity;

/**
 * Swipe-to-refresh handler for ModuleThemeActivity. It flags the activity as refreshing, reloads
 * its data, then logs the refresh event.
 */
public final class ModuleThemeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public final void onRefresh() {
        ModuleThemeActivity activity = this.activity;
        ModuleThemeActivity companion = ModuleThemeActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.isRefreshing = true;
        activity.loadData();
        // 2 is the default-argument mask: the extra parameters keep their defaults
        EventTracker.INSTANCE.logEvent(EventTracker.INSTANCE, "NoData_Refresh_onCreate", null, 2);
    }

    public ModuleThemeRefreshListener(ModuleThemeActivity moduleThemeActivity) {
        activity = moduleThemeActivity;
    }

    public final ModuleThemeActivity activity;
}
