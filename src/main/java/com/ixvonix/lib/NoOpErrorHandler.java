/*
 * ErrorHandler that ignores every exception; its shared instance is used directly.
 */
package com.ixvonix.lib;

public final class NoOpErrorHandler implements ErrorHandler {
    public static final NoOpErrorHandler instance = new NoOpErrorHandler();

    @Override
    public void onError(Exception exc) {
    }
}
