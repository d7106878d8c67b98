/*
 * Timing settings built from a Builder, whose refresh interval starts at the ConfigFetcher
 * default; the session timeout is fixed at 60.
 */
package com.ixvonix.lib;

public class TimingConfig {
    public final long refreshInterval;
    public final long sessionTimeout = 60;

    public static class Builder {
        public long refreshInterval;

        public Builder() {
            this.refreshInterval = ConfigFetcher.DEFAULT_REFRESH_INTERVAL;
        }
    }

    public TimingConfig(Builder builder, TimingConfig$AccessMarker marker) {
        this.refreshInterval = builder.refreshInterval;
    }
}
