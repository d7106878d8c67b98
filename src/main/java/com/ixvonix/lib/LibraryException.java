/*
 * Checked exception with constructors for no detail, a message, or a cause.
 */
package com.ixvonix.lib;

public final class LibraryException extends Exception {
    public LibraryException() {
    }

    public LibraryException(String message) {
        super(message);
    }

    public LibraryException(Throwable cause) {
        super(cause);
    }
}
