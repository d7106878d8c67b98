/*
 * Observes an integer LiveData for an AchievementActivity. Each non-null value is stored as the
 * activity's pendingLimit, and then refreshList rebuilds the list. Null emissions leave the
 * activity untouched.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.AchievementActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementScoreListener implements Observer<Integer> {
    public final AchievementActivity activity;

    public AchievementScoreListener(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer it) {
        final AchievementActivity this_ = activity;
        Integer integer = it;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        if (integer != null) {
            integer.intValue();
            Intrinsics.checkNotNullExpressionValue(integer, "it");
            this_.pendingLimit = integer;
            this_.refreshList();
        }
    }
}
