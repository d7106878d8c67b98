/*
 * Exception type that carries only a message and passes it to SdkException.
 */
package com.ixvonix.lib;

public class AppException extends SdkException {
    public static final long serialVersionUID = 1L;

    public AppException(String message) {
        super(message);
    }
}
