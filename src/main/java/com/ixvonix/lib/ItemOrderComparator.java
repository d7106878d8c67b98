/*
 * Orders OrderedItem values by their order field, from low to high. The owner passed to the
 * constructor is not stored.
 */
package com.ixvonix.lib;

import android.annotation.TargetApi;

import java.util.Comparator;

public class ItemOrderComparator implements Comparator {
    @Override
    @TargetApi(19)
    public int compare(Object object, Object object2) {
        OrderedItem first = (OrderedItem) object;
        OrderedItem second = (OrderedItem) object2;
        // Integer.compare avoids the overflow that subtracting the two values could cause.
        return Integer.compare(first.order, second.order);
    }

    public ItemOrderComparator(ItemOrderOwner owner) {}
}
