package com.ixvonix.lib;

/**
 * DiffUtil callback for SectionGroupDelegateInfo items.
 */
public final class DesignerDiffCallback extends DiffUtilCompat.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        SectionGroupDelegateInfo oldInfo = (SectionGroupDelegateInfo) oldItem;
        SectionGroupDelegateInfo newInfo = (SectionGroupDelegateInfo) newItem;
        Intrinsics.e(oldInfo, "oldItem");
        Intrinsics.e(newInfo, "newItem");
        return Intrinsics.a(oldInfo, newInfo);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        SectionGroupDelegateInfo oldInfo = (SectionGroupDelegateInfo) oldItem;
        SectionGroupDelegateInfo newInfo = (SectionGroupDelegateInfo) newItem;
        Intrinsics.e(oldInfo, "oldItem");
        Intrinsics.e(newInfo, "newItem");
        // Contents count as equal when sectionId and delegateColor match. Changes to any other
        // field do not cause a rebind.
        return oldInfo.sectionId == newInfo.sectionId && oldInfo.delegateColor == newInfo.delegateColor;
    }
}
