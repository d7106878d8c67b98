/*
 * Coroutine job that can report whether it was cancelled and can receive a failure cause through
 * onError.
 */
package com.ixvonix.lib;

public interface ResultHandler extends CoroutineJob {
    boolean isCancelled();

    boolean onError(Throwable cause);
}
