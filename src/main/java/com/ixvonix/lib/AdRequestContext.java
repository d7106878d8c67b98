/*
 * Bundles the fetch context, that context's logger and a callback for one ad request; tracker
 * stays null until other code assigns it.
 */
package com.ixvonix.lib;

public class AdRequestContext {
    public final AdFetchContext sdk;
    public final Logger2 logger;
    public final Callback2 listener;

    public PauseAwareTimer tracker;

    public AdRequestContext(AdFetchContext sdk, Callback2 listener) {
        this.sdk = sdk;
        this.logger = sdk.logger;
        this.listener = listener;
    }

    public interface Callback2 {
    }
}
