package com.ixvonix.lib;

/**
 * Holds no state. The implicit public constructor still allows more instances.
 */
public final class SharedInstanceHolder {

    public static final SharedInstanceHolder instance = new SharedInstanceHolder();

}
