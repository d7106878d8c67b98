/*
 * Global switch shared across the process; false until code sets it.
 */
package com.ixvonix.lib;

public class InitFlags {
    public static boolean enabled;
}
