package com.ixvonix.lib;

/**
 * Switches of the app's ads, set at run time: whether ads are on (StateNotifier.setState writes it;
 * AdUtils, AdManager and the ad listeners read it), and whether ad loads and shows are written to
 * the debug log (AdEventLogger).
 */
public final class BuildConfigFlags {
    public static volatile boolean enabled = true;
    public static volatile boolean debug = false;

    private BuildConfigFlags() {
    }
}
