/*
 * Holds a single, eagerly created instance that has no state or behaviour.
 */
package com.ixvonix.lib;

public final class InstanceHolder2 {
    public static final InstanceHolder2 INSTANCE = new InstanceHolder2();
}
