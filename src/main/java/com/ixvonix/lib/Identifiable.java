/*
 * Contract for objects that expose a string id and a label.
 */
package com.ixvonix.lib;

public interface Identifiable {
    String getId();
    String getLabel();
}
