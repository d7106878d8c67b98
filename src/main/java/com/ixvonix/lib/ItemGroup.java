/*
 * Holds a count together with an array of ItemRecord entries; its only constructor is deprecated.
 */
package com.ixvonix.lib;

public class ItemGroup {
    public final int count;
    public final ItemRecord[] items;

    @Deprecated
    public ItemGroup(int count, ItemRecord[] items) {
        this.count = count;
        this.items = items;
    }
}
