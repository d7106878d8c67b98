package com.ixvonix.lib;

/**
 * Country-dependent switches from the country-config server: showSplashStore is set by
 * CountryConfigObserver from the fetched list of countries that get the splash store.
 */
public final class CountryConfig {
    public static final String TAG = "CountryConfig";

    public static final CountryConfig INSTANCE = new CountryConfig();

    public static boolean showSplashStore;

    private CountryConfig() {
    }
}
