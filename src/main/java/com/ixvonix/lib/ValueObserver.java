package com.ixvonix.lib;

public abstract class ValueObserver<S> {

    /**
     * @param newValue New value
     */
    public abstract void onResult(S newValue);

    /**
     * Does nothing by default. Override only to handle a reset.
     */
    public void onReset() {}
}
