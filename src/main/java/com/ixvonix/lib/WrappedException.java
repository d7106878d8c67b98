/*
 * Unchecked exception that keeps a message and the causing throwable.
 */
package com.ixvonix.lib;

public final class WrappedException extends RuntimeException {
    public WrappedException(final String s, final Throwable t) {
        super(s, t);
    }
}
