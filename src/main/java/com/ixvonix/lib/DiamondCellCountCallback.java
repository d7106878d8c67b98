package com.ixvonix.lib;

import kotlin.jvm.internal.Ref;
import com.norsalix.art.model.ColorPrice;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/**
 * Fills in a DiamondViewHolder's diamond count once the collected ids arrive from
 * loadUnlockedColorIds. (Moved from DiamondCountCallback.2.java, which could not compile under its
 * file name beside DiamondCountCallback.java.)
 */
public final class DiamondCellCountCallback implements PaintingTaskManager.Callback2 {
   public final PaintingTaskBrief brief;
   public final TaskListAdapter.DiamondViewHolder holder;
   public final TaskListAdapter adapter;
   public final Ref.IntRef diamondTotal;

   public DiamondCellCountCallback(PaintingTaskBrief brief, TaskListAdapter.DiamondViewHolder holder, TaskListAdapter adapter, Ref.IntRef diamondTotal) {
      this.brief = brief;
      this.holder = holder;
      this.adapter = adapter;
      this.diamondTotal = diamondTotal;
   }

   @Override
   public void onError(Throwable error) {
      // An error shows 0, which hides the diamond container.
      this.holder.setDiamondCount(0);
   }

   @Override
   public void onSuccess(Object result) {
      // The result is the list of collected color ids. A null colorPriceList adds nothing to the
      // total.
      List collectedIds = (List) result;
      Iterable<ColorPrice> colorPriceList = this.brief.getColorPriceList();
      if (colorPriceList != null) {
         Ref.IntRef total = this.diamondTotal;
         // Sum the prices of colors not collected yet.
         for (ColorPrice price : colorPriceList) {
            if (!collectedIds.contains(price.getId())) {
               total.element += price.getDiamondPrice();
            }
         }
      }

      // Half price uses integer division, so 15 becomes 7.
      this.holder.setDiamondCount(this.adapter.halfPrice ? this.diamondTotal.element / 2 : this.diamondTotal.element);
   }
}
