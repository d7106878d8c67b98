package com.ixvonix.lib;

/**
 * Callback that receives a Throwable; subclasses decide how the error is handled.
 */
public abstract class ThrowableCallback extends AbstractCallback implements Function1<Throwable, Unit> {
    public abstract void handleError(Throwable error);
}
