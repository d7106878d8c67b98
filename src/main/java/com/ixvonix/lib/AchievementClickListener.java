package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.Achievement;

public final class AchievementClickListener
    implements
    View.OnClickListener {

    public final AchievementAdapter owner;

    public final Achievement achievement;

    public AchievementClickListener(AchievementAdapter adapter, Achievement achievement2) {
        this.owner = adapter;
        this.achievement = achievement2;
    }

    /**
     * The listener is read at click time, so one set after binding is used. A null listener makes
     * the click do nothing.
     */
    @Override
    public final void onClick(View view) {
        AchievementAdapter this$0 = owner;
        Achievement achv = achievement;

        Intrinsics.e(this$0, "this$0");
        Intrinsics.e(achv, "$achievement");
        AchievementAdapter.OnAchievementClickListener listener = this$0.listener;
        if (listener != null) {
            listener.onAchievementClick(achv);
        }
    }
}
