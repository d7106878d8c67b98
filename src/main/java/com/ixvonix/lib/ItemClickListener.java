/*
 * Click handler for one list row that passes the row's PaintingTaskBrief to the adapter's item
 * listener.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final PaintingTaskAdapter owner;

    public final PaintingTaskBrief item;

    @Override
    public final void onClick(View view) {
        PaintingTaskAdapter owner = this.owner;
        PaintingTaskBrief item = this.item;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // The listener is read from the adapter at click time, so one set after the row was bound
        // is still used; with none set the click is ignored.
        PaintingTaskAdapter.OnItemClickListener listener = owner.listener;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public ItemClickListener(PaintingTaskAdapter paintingTaskAdapter, PaintingTaskBrief paintingTaskBrief) {
        this.owner = paintingTaskAdapter;
        this.item = paintingTaskBrief;
    }
}
