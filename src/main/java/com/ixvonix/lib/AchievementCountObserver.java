package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.AchievementActivity;

public final class AchievementCountObserver implements ValueObserver {
    public final AchievementActivity activity;

    public AchievementCountObserver(AchievementActivity achievementActivity) {
        this.activity = achievementActivity;
    }

    /**
     * Stores the new diamond count in the adapter and redraws only row 0.
     */
    @Override
    public final void accept(Object obj) {
        AchievementActivity achievementActivity = this.activity;
        Integer num = (Integer) obj;
        AchievementActivity.Companion companion = AchievementActivity.companion;
        RuntimeChecks.checkParameterNotNull(achievementActivity, "this$0");
        AchievementListAdapter achievementListAdapter = achievementActivity.achievementAdapter;
        // Throws if this fires before the adapter is set, so the adapter must exist before the
        // observer is registered.
        if (achievementListAdapter == null) {
            RuntimeChecks.throwUninitialized("achievementAdapter");
            throw null;
        }
        // A null count throws instead of being stored.
        RuntimeChecks.checkValueNotNull(num, "count");
        achievementListAdapter.diamondCount = num;
        RecyclerView.Adapter adapter = achievementActivity.achievementAdapter;
        if (adapter != null) {
            adapter.notifyItemChanged(0);
        } else {
            RuntimeChecks.throwUninitialized("achievementAdapter");
            throw null;
        }
    }
}
