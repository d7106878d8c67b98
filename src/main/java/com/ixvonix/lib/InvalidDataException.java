/*
 * Unchecked IllegalArgumentException subtype that takes a message and, optionally, a cause.
 */
package com.ixvonix.lib;

public class InvalidDataException extends IllegalArgumentException {
    public InvalidDataException(String str) {
        super(str);
    }

    public InvalidDataException(String str, Throwable th) {
        super(str, th);
    }
}
