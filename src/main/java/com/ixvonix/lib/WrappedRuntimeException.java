/*
 * Unchecked exception wrapping another throwable; its message comes from the cause's toString.
 */
package com.ixvonix.lib;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }
}
