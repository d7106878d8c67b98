package com.ixvonix.lib;

/**
 * This is unchecked, so callers need not declare it.
 */
public final class AppRuntimeException extends RuntimeException {

    public AppRuntimeException(String message) {
        super(message);
    }
}
