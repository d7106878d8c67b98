/*
 * DiffUtilCompat callback that compares two ItemStorage lists by position. Old positions are
 * shifted by oldItemOffset and new positions by newList.offset. Both comparisons test identity and
 * nulls before delegating to the item callback. The list sizes come from the constructor rather
 * than from the storages.
 */
package com.ixvonix.lib;

public final class ListDiffCallback extends DiffUtilCompat.Callback {
    /**
     * The sizes are caller-supplied, so they must fit the shifted ranges, or get may read out of
     * bounds.
     */
    public final int newListSize;
    public final int oldListSize;
    public final int oldItemOffset;

    public final ItemStorage oldList;
    public final ItemStorage newList;

    public final DiffUtilCompat.ItemCallback callback;

    public ListDiffCallback(ItemStorage oldList, int oldItemOffset, ItemStorage newList,
                            DiffUtilCompat.ItemCallback callback, int newListSize,
                            int oldListSize) {
        this.oldList = oldList;
        this.oldItemOffset = oldItemOffset;
        this.newList = newList;
        this.callback = callback;
        this.newListSize = newListSize;
        this.oldListSize = oldListSize;
    }

    @Override
    public int getOldListSize() {
        return oldListSize;
    }

    @Override
    public int getNewListSize() {
        return newListSize;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // oldItemOffset was fixed at construction, while newList.offset is read again on every
        // call. With oldItemOffset 3, old position 0 reads index 3.
        Object oldItem = oldList.get(oldItemPosition + oldItemOffset);
        Object newItem = newList.get(newItemPosition + newList.offset);

        // The same reference, including two nulls, counts as equal without calling the callback. A
        // single null counts as different.
        if (oldItem == newItem) {
            return true;
        }

        if (oldItem == null || newItem == null) {
            return false;
        }

        return callback.areItemsTheSame(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // The same identity and null rules as areItemsTheSame apply before contents are compared.
        Object oldItem = oldList.get(oldItemPosition + oldItemOffset);
        Object newItem = newList.get(newItemPosition + newList.offset);

        if (oldItem == newItem) {
            return true;
        }

        if (oldItem == null || newItem == null) {
            return false;
        }

        return callback.areContentsTheSame(oldItem, newItem);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.get(oldItemPosition + oldItemOffset);
        Object newItem = newList.get(newItemPosition + newList.offset);
        // Both items are looked up, but no change payload is produced.
        return null;
    }
}
