/*
 * Holder marking an item as removed; toString renders it as Removed[ followed by the item and a
 * closing bracket.
 */
package com.ixvonix.lib;

public final class RemovedItem {
    public final Item item;

    public RemovedItem(Item item) {
        this.item = item;
    }

    @Override
    public String toString() {
        StringBuilder newBuilder = StringUtils2.newBuilder("Removed[");
        newBuilder.append(this.item);
        newBuilder.append(']');
        return newBuilder.toString();
    }
}
