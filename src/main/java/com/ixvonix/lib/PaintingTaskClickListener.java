/*
 * A click listener for the painting task screen. Every click, whichever view it comes from, is
 * forwarded to the shared PaintingClickHandler.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class PaintingTaskClickListener implements View.OnClickListener {
    public final PaintingTaskActivity this$0;

    @Override
    public final void onClick(View view) {
        PaintingClickHandler.INSTANCE.onClick();
    }

    public PaintingTaskClickListener(PaintingTaskActivity activity) {
        this.this$0 = activity;
    }
}
