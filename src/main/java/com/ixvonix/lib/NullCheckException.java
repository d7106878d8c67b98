/*
 * NullPointerException subtype, with or without a message, adding no behavior of its own.
 */
package com.ixvonix.lib;

public class NullCheckException extends NullPointerException {
    public NullCheckException() {
    }

    public NullCheckException(String str) {
        super(str);
    }
}
