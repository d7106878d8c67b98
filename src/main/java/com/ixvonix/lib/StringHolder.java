/*
 * Immutable wrapper around one string value, set at construction.
 */
package com.ixvonix.lib;

public class StringHolder {
    public final String value;
    
    public StringHolder(final String value) {
        this.value = value;
    }
}
