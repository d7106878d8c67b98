package com.ixvonix.lib;

import com.norsalix.art.activity.AchievementActivity;

public final class AchievementScoreListener implements ValueCallback4 {
    public final AchievementActivity activity;

    public AchievementScoreListener(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object it) {
        final AchievementActivity this_ = activity;
        Integer integer = (Integer) it;
        AchievementActivity.Companion companion = AchievementActivity.Companion;
        KotlinIntrinsics.checkNotNullParameter(this_, "this$0");
        // A null value leaves the limit and the list as they are. Otherwise the limit is stored
        // first, so the refresh that follows uses it.
        if (integer != null) {
            integer.intValue();
            KotlinIntrinsics.checkNotNullExpressionValue(integer, "it");
            this_.pendingLimit = integer;
            this_.refreshList();
        }
    }
}
