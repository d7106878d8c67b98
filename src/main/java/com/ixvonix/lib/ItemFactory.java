/*
 * Factory contract that turns an item source into a request processor.
 */
package com.ixvonix.lib;

public interface ItemFactory {
    RequestProcessor create(ItemSource2 source);
}
