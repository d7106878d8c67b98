/*
 * An object constructor that returns a new empty TreeMap on each call; the constructor's argument
 * is ignored.
 */
package com.ixvonix.lib;

import java.util.TreeMap;
import com.google.gson.internal.ObjectConstructor;

/**
 * Constructs TreeMaps.
 */
public class TreeMapFactory implements ObjectConstructor {
    public TreeMapFactory(ObjectConstructorFactory c) {}
    public Object createMap() {
        return new TreeMap<>();
    }
    @Override public Object construct() {
        return createMap();
    }
}
