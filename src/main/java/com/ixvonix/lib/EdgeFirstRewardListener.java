package com.ixvonix.lib;

import com.norsalix.art.activity.JigsawTaskActivity;

/**
 * Listener of the reward-loading dialog opened by the edge-first button when no edge-first hint is
 * left (EdgeFirstHintClickListener): as the hint button's DialogListener it loads the hint ad and
 * reports whether one is ready; for a reward it adds one edge-first hint (the player then switches
 * the mode on with it).
 */
public final class EdgeFirstRewardListener extends DialogListener {
    public EdgeFirstRewardListener(JigsawTaskActivity activity) {
        super(activity);
    }

    @Override
    public void onRewardEarned() {
        activity.edgeFirstViewModel.increment(1);
    }
}
