/*
 * On click, dismisses through the item action listener when one is set and then, in that order,
 * starts PaintingTaskListActivity with the explore_more source.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskListActivity;

public final class ExploreMoreClickListener implements View.OnClickListener {

    public final Context context;
    public final PaintingTaskAdapter2.ItemActionListener listener;

    public ExploreMoreClickListener(PaintingTaskAdapter2.ItemActionListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        PaintingTaskAdapter2.ItemActionListener listener = this.listener;
        Context context = this.context;
        // A null listener only skips the dismissal; the activity is still launched.
        if (listener != null) {
            listener.onDismiss();
        }
        context.startActivity(PaintingTaskListActivity.Companion.createIntentDefaults(
                PaintingTaskListActivity.COMPANION, context, "explore_more", null, false, 12));
    }
}
