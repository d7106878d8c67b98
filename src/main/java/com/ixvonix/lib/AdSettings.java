package com.ixvonix.lib;

/**
 * Switches of the app's ad manager (AdUtils, AdManager): whether ads are on, and whether loads and
 * shows are written to the debug log (AdDebugLog).
 */
public final class AdSettings {
    public static volatile boolean enabled = true;
    public static volatile boolean debug = false;

    private AdSettings() {
    }
}
