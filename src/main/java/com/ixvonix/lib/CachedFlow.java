package com.ixvonix.lib;

public class CachedFlow<T> extends AbstractFlowHelper<T> implements CoroutineJob {
    public CachedFlow(JobContext parent, boolean active) {
        // Always passes true as the middle flag to AbstractFlowHelper.
        super(parent, true, active);
    }
}
