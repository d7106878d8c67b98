package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.view.AchievementReturnDayView;

/**
 * Tap on the Library's return-day achievement card: its listener, read at click time, opens the
 * achievement's details. Does nothing when no listener is set.
 */
public final class AchievementReturnDayClickListener implements View.OnClickListener {
    public final AchievementReturnDayView view;

    public AchievementReturnDayClickListener(AchievementReturnDayView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        AchievementReturnDayView.Listener listener = view.getListener();
        if (listener != null) {
            listener.onAchievementDetail(view.pixelUser);
        }
    }
}
