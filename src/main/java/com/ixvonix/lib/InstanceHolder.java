/*
 * Holds one shared, mutable static reference of its own type; it declares no other members.
 */
package com.ixvonix.lib;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
