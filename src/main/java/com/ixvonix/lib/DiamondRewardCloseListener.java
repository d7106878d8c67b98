package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Close button of the diamond reward screen: logs the click and leaves as the back key does, with
 * the base reward if none was claimed yet.
 */
public final class DiamondRewardCloseListener implements View.OnClickListener {
    public final DiamondRewardFinishActivity activity;

    public DiamondRewardCloseListener(DiamondRewardFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StringUtils2.logClickEvent("btn", "close", EventTracker.COMPANION, Intrinsics.stringPlus(activity.eventPrefix, "_RewardsWindow_onClick"));
        activity.onBackPressed();
    }
}
