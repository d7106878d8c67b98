/*
 * Sends the bound achievement to the adapter's listener when its row is clicked. The listener is
 * fetched from the adapter on each click, so one set or replaced after binding is used. With no
 * listener set, the click does nothing.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.Achievement;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementClickListener
    implements
    View.OnClickListener {

    public final AchievementListAdapter owner;

    public final Achievement achievement;

    public AchievementClickListener(AchievementListAdapter adapter, Achievement achievement2) {
        this.owner = adapter;
        this.achievement = achievement2;
    }

    @Override
    public final void onClick(View view) {
        AchievementListAdapter this$0 = owner;
        Achievement achv = achievement;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(achv, "$achievement");
        AchievementListAdapter.AchievementListListener listener = this$0.getListener();
        if (listener != null) {
            listener.onAchievementDetail(achv);
        }
    }
}
