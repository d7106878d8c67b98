/*
 * Mutable holder for a single boolean flag, false until set.
 */
package com.ixvonix.lib;

public class ToggleHolder {
    public boolean enabled;
}
