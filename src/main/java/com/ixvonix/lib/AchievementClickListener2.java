package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.Achievement;

/**
 * Holds the adapter and the achievement captured when the view was bound.
 */
public final /* synthetic */ class AchievementClickListener2 implements View.OnClickListener {
    public final /* synthetic */ AchievementListAdapter adapter;
    public final /* synthetic */ Achievement achievement;

    @Override
    public final void onClick(View v) {
        AchievementListAdapter presenter = this.adapter;
        Achievement achievement = this.achievement;
        KotlinIntrinsics.checkNotNullParameter(presenter, "this$0");
        KotlinIntrinsics.checkNotNullParameter(achievement, "$achievement");
        // The listener is optional. With none set, the click does nothing.
        AchievementListAdapter.Listener listener = presenter.listener;
        if (listener != null) {
            listener.onReturnDayDetail(achievement);
        }
    }

    public AchievementClickListener2(AchievementListAdapter adapter, Achievement achievement) {
        this.adapter = adapter;
        this.achievement = achievement;
    }
}
