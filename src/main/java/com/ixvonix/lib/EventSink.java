package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Where the event helpers of {@link StringUtils2}, {@link Analytics2}, {@link CommonUtils},
 * {@link CommonHelpers} and {@link StringUtils} log an event with its parameters: the event
 * tracker ({@code EventTracker.COMPANION}).
 */
public interface EventSink {
    void logEvent(String eventName, Bundle bundle);
}
