/*
 * An exception type that only passes its message string on to MessageException.
 */
package com.ixvonix.lib;

public class NamedTextValue extends MessageException {
    public NamedTextValue(String str) {
        super(str);
    }
}
