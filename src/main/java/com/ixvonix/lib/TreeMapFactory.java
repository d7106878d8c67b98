package com.ixvonix.lib;

import java.util.TreeMap;

/**
 * Constructs TreeMaps.
 */
public class TreeMapFactory implements CollectionFactory {
    /**
     * The constructor factory argument is ignored.
     */
    public TreeMapFactory(ObjectConstructorFactory c) {}
    @Override public Object createMap() {
        // Keys must be mutually comparable.
        return new TreeMap<>();
    }
}
