package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import com.norsalix.art.activity.AchievementActivity;

/**
 * The achievement strip of My Works (the strip, its "more" arrow and the top badge): opens the
 * achievements screen.
 */
public final class AchievementBadgeListClickListener implements View.OnClickListener {
    public final MyWorksFragment2 fragment;
    public final Activity activity;

    public AchievementBadgeListClickListener(MyWorksFragment2 fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(AchievementActivity.Companion.createIntent(activity, null));
        EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "MyWorks_Honor_onClick", null, 2);
    }
}
