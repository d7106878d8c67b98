/*
 * Click listener that sends every click to the wrapped PaintingTaskActivity's onBackPressed, so
 * any view it is set on acts as a back button.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class BackClickListener3 implements View.OnClickListener {

    public final PaintingTaskActivity activity;

    public BackClickListener3(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PaintingTaskActivity activity = this.activity;
        activity.onBackPressed();
    }
}
