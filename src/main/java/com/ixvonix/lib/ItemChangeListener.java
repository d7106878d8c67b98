/*
 * Receives batches of string items that were added or removed.
 */
package com.ixvonix.lib;

import java.util.List;

public interface ItemChangeListener {
    void onItemsAdded(List<String> items);

    void onItemsRemoved(List<String> items);
}
