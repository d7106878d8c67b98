package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Long press on the hint button: opens the hint store (request 101, as the store button does).
 */
public final class HintLongClickListener implements View.OnLongClickListener {
    public final PaintingTaskActivity activity;

    public HintLongClickListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (activity.isLoading()) {
            return false;
        }
        new PaintingTaskHintClickListener(activity).onClick(view);
        return true;
    }
}
