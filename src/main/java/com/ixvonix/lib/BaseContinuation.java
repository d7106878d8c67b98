package com.ixvonix.lib;

public abstract class BaseContinuation extends AbstractElement implements Interpolator2 {
    public BaseContinuation() {}

    /**
     * The marker is ignored, so both constructors behave the same.
     */
    public BaseContinuation(ConstructorMarker marker) {}
}
