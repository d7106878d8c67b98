/*
 * Abstract factory that creates billing providers from a string and reports whether it is
 * available.
 */
package com.ixvonix.lib;

public abstract class ProviderFactory {
    public abstract BillingClientWrapper.Provider createProvider(String str);

    public abstract boolean isAvailable();
}
