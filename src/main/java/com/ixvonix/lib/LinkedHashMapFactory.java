package com.ixvonix.lib;

import java.util.LinkedHashMap;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.ConstructorConstructor;

/**
 * A LinkedHashMap based factory implementation.
 *
 */
public class LinkedHashMapFactory implements ObjectConstructor {

    /**
     * Instantiates a new LinkedHashMapFactory
     *
     * @param config the collection config, not used
     */
    public LinkedHashMapFactory(final ConstructorConstructor config) {
    }

    @Override
    public Object create() {
        // Each call returns a new, empty map that iterates in insertion order.
        return new LinkedHashMap();
    }
}
