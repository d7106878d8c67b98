/*
 * AutoValue result of a sync, holding a Status2 and a retry delay in milliseconds; fatalError
 * builds a FATAL_ERROR result with a delay of -1.
 */
package com.ixvonix.lib;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SyncResult {
    public enum Status2 {
        OK,
        TRANSIENT_ERROR,
        FATAL_ERROR,
    }
    public abstract Status2 getStatus();
    public abstract long getRetryDelayMillis();
    public static SyncResult fatalError() {
        return (new BackendResponse(Status2.FATAL_ERROR, -1L));
    }
}
