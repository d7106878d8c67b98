/*
 * Exception type created either with a message or without one.
 */
package com.ixvonix.lib;

public class ValidationException extends MessageException {

    public ValidationException(String str, int i) {
        super(str);
    }

    public ValidationException(int i) {
    }
}
