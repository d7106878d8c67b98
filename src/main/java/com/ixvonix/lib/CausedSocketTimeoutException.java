/*
 * Socket timeout exception that keeps an underlying cause in its own field and returns it from
 * getCause, so callers can reach the original failure.
 */
package com.ixvonix.lib;

import java.net.SocketTimeoutException;

public final class CausedSocketTimeoutException extends SocketTimeoutException {
    public final Throwable cause;

    public CausedSocketTimeoutException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return this.cause;
    }
}
