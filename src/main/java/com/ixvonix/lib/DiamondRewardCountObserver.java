package com.ixvonix.lib;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * Shows the diamond balance of DiamondViewModel in the counter of the diamond reward screen. The
 * counter is optional in the layout, so a missing view is skipped.
 */
public final class DiamondRewardCountObserver implements Observer<Integer> {
    public final DiamondRewardFinishActivity activity;

    public DiamondRewardCountObserver(DiamondRewardFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer count) {
        TextView textView = activity.diamondCountView;
        if (textView != null) {
            textView.setText(String.valueOf(count));
        }
    }
}
