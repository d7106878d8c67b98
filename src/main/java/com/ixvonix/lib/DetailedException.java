/*
 * Exception type that passes a message and a separate details string up to ExceptionBase.
 */
package com.ixvonix.lib;

public class DetailedException extends ExceptionBase {
    public DetailedException(String message, String details) {
        super(message, details);
    }
}
