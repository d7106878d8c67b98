/*
 * Mutable holder for a single label string, null until assigned.
 */
package com.ixvonix.lib;

public final class LabelHolder {
    public String label;
}
