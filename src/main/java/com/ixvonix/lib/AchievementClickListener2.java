/*
 * Click handler bound to one achievement and its list adapter; a click asks the adapter's current
 * listener to show that achievement's detail.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.Achievement;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class AchievementClickListener2 implements View.OnClickListener {
    public final /* synthetic */ AchievementListAdapter adapter;
    public final /* synthetic */ Achievement achievement;

    @Override
    public final void onClick(View v) {
        AchievementListAdapter presenter = this.adapter;
        Achievement achievement = this.achievement;
        // Both captured values must be non-null, or these checks throw NullPointerException.
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(achievement, "$achievement");
        // The listener is read at click time, so one set after binding is used; with none set the
        // click does nothing.
        AchievementListAdapter.AchievementListListener listener = presenter.getListener();
        if (listener != null) {
            listener.onAchievementDetail(achievement);
        }
    }

    public AchievementClickListener2(AchievementListAdapter adapter, Achievement achievement) {
        this.adapter = adapter;
        this.achievement = achievement;
    }
}
