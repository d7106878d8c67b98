/*
 * An AutoValue value type pairing an AndroidDeviceInfo config with a Platform value.
 */
package com.ixvonix.lib;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PlatformConfig {

    public enum Platform {
        UNKNOWN(0),
        ANDROID_FIREBASE(23);

        Platform(int platformId) {
        }
    }

    public abstract AndroidDeviceInfo getConfig();

    public abstract Platform getPlatform();
}
