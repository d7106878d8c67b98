/*
 * DiffUtil item callback for SectionGroupDelegateInfo lists: two items are the same item when
 * equal by equals, and their contents match when id and delegateColor are both equal.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class DesignerDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        SectionGroupDelegateInfo oldInfo = (SectionGroupDelegateInfo) oldItem;
        SectionGroupDelegateInfo newInfo = (SectionGroupDelegateInfo) newItem;
        Intrinsics.checkNotNullParameter(oldInfo, "oldItem");
        Intrinsics.checkNotNullParameter(newInfo, "newItem");
        return Intrinsics.areEqual(oldInfo, newInfo);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        SectionGroupDelegateInfo oldInfo = (SectionGroupDelegateInfo) oldItem;
        SectionGroupDelegateInfo newInfo = (SectionGroupDelegateInfo) newItem;
        Intrinsics.checkNotNullParameter(oldInfo, "oldItem");
        Intrinsics.checkNotNullParameter(newInfo, "newItem");
        // Only id and delegateColor are compared, so a change in any other field does not cause
        // the item to be rebound.
        return oldInfo.id == newInfo.id && oldInfo.delegateColor == newInfo.delegateColor;
    }
}
