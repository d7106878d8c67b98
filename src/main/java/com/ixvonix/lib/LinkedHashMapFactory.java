package com.ixvonix.lib;

import java.util.LinkedHashMap;

/**
 * A LinkedHashMap based factory implementation.
 *
 */
public class LinkedHashMapFactory implements CollectionFactory {

    /**
     * Instantiates a new LinkedHashMapFactory
     *
     * @param config the collection config, not used
     */
    public LinkedHashMapFactory(final CollectionConfig config) {
    }

    @Override
    public Object create() {
        // Each call returns a new, empty map that iterates in insertion order.
        return new LinkedHashMap();
    }
}
