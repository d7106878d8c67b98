/*
 * Observes an integer count for the achievement screen. Each new value becomes the adapter's
 * diamondCount, and only the first list row is redrawn.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.AchievementActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementCountObserver implements Observer<Integer> {
    public final AchievementActivity activity;

    public AchievementCountObserver(AchievementActivity achievementActivity) {
        this.activity = achievementActivity;
    }

    @Override
    public final void onChanged(Integer obj) {
        AchievementActivity achievementActivity = this.activity;
        Integer num = obj;
        Intrinsics.checkNotNullParameter(achievementActivity, "this$0");
        AchievementListAdapter achievementListAdapter = achievementActivity.achievementAdapter;
        if (achievementListAdapter == null) {
            // The adapter is a late-initialised property of the activity. A change that arrives
            // before it is assigned throws instead of being ignored.
            Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(num, "count");
        achievementListAdapter.diamondCount = num;
        RecyclerView.Adapter adapter = achievementActivity.achievementAdapter;
        if (adapter != null) {
            // Only position 0 is refreshed, so the count must be rendered by the first row. Other
            // rows keep their existing binding.
            adapter.notifyItemChanged(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
            throw null;
        }
    }
}
