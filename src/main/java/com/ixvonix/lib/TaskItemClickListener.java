/*
 * A click handler bound to one task brief and its adapter. The tap is routed to the adapter's
 * current item listener, and the listener method chosen depends on the task kind.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final class TaskItemClickListener implements View.OnClickListener {
    public final PaintingTaskBrief item;
    public final PaintingTaskAdapter2 listener;

    public TaskItemClickListener(PaintingTaskBrief paintingTaskBrief, PaintingTaskAdapter2 paintingTaskAdapter2) {
        this.item = paintingTaskBrief;
        this.listener = paintingTaskAdapter2;
    }

    @Override
    public final void onClick(View view) {
        PaintingTaskBrief paintingTaskBrief = this.item;
        PaintingTaskAdapter2 paintingTaskAdapter2 = this.listener;
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "$item");
        Intrinsics.checkNotNullParameter(paintingTaskAdapter2, "this$0");
        // A plain tap on a jigsaw task goes to onItemLongClick, and every other task goes to
        // onItemClick.
        if (paintingTaskBrief.isJigsaw()) {
            PaintingTaskAdapter2.ItemActionListener itemListener = paintingTaskAdapter2.getItemListener();
            if (itemListener != null) {
                itemListener.onItemLongClick(paintingTaskBrief);
                return;
            }
            // With no listener set, the jigsaw branch returns here and never falls through to
            // onItemClick.
            return;
        }
        PaintingTaskAdapter2.ItemActionListener itemListener2 = paintingTaskAdapter2.getItemListener();
        if (itemListener2 != null) {
            itemListener2.onItemClick(paintingTaskBrief);
        }
    }
}
