/*
 * Works out how many diamonds a painting task still costs and shows that on its list row. It gets
 * the ids of unlocked colors, adds the diamond price of each task color not among them to the
 * shared counter, and halves the total when the adapter is in half-price mode. On error the count
 * is set to zero, which hides the badge.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.ColorPrice;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DiamondCountCallback implements PaintingTaskManager.Callback2 {
    public final PaintingTaskBrief task;
    public final RecyclerView.ViewHolder viewHolder;
    public final PaintingTaskAdapter adapter;
    /**
     * The counter is made fresh for each bind and starts at 0. Prices are added to its current
     * value, so a reused counter would count them twice.
     */
    public final Ref.IntRef tracker;

    public DiamondCountCallback(PaintingTaskBrief task, RecyclerView.ViewHolder viewHolder, PaintingTaskAdapter adapter, Ref.IntRef tracker) {
        this.task = task;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.tracker = tracker;
    }

    @Override
    public void onSuccess(Object object) {
        List list = (List) object;
        Intrinsics.checkNotNullParameter(list, "result");
        Iterable priceList = this.task.getColorPriceList();
        PaintingTaskAdapter.BaseViewHolder holder = (PaintingTaskAdapter.BaseViewHolder) this.viewHolder;
        Ref.IntRef tracker = this.tracker;
        // A task with no price list adds nothing, so a counter that starts at 0 hides the badge.
        if (priceList != null) {
            Iterator it = priceList.iterator();
            while (it.hasNext()) {
                ColorPrice colorPrice = (ColorPrice) it.next();
                // Only colors that are not yet unlocked add to the shown diamond count
                if (!list.contains(colorPrice.getId())) {
                    int total = tracker.element;
                    tracker.element = total + colorPrice.getDiamondPrice();
                }
            }
        }
        boolean halfPrice = this.adapter.halfPrice;
        int shownCount = this.tracker.element;
        // Integer division rounds down, so 7 diamonds show as 3 and 1 diamond shows as 0, which
        // hides the badge.
        if (halfPrice) {
            holder.setDiamondCount(shownCount / 2);
        } else {
            holder.setDiamondCount(shownCount);
        }
    }

    /**
     * Any error sets the count to zero, and setDiamondCount then hides the container.
     */
    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        ((PaintingTaskAdapter.BaseViewHolder) this.viewHolder).setDiamondCount(0);
    }
}
