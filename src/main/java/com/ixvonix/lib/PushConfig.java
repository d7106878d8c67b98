package com.ixvonix.lib;

/**
 * The push registration's settings, set by the startup sequence: the app's package name, version
 * code and app key (RegistrationTask sends and signs with the key).
 */
public final class PushConfig {
    public static final PushConfig instance = new PushConfig();

    public String packageName;
    public String versionCode;
    public String appKey;
}
