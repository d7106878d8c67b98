/*
 * Exposes one public, mutable static SharedHolder field, null until assigned.
 */
package com.ixvonix.lib;

public class SharedHolder {
    public static SharedHolder instance;
}
