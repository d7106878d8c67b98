/*
 * Background task that fetches the advertising id from the SDK's data collector and stores it in
 * the shared static DeviceDataCollector.advertisingIdInfo.
 */
package com.ixvonix.lib;

import java.util.Objects;

public class CollectAdvertisingIdTask extends TaskBase {
    public final TaskCallback listener;

    public interface TaskCallback {
    }

    public CollectAdvertisingIdTask(AdFetchContext context, TaskCallback listener) {
        super("TaskCollectAdvertisingId", context, true);
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        DeviceDataCollector.AdvertisingIdInfo advertisingId = sdk.dataCollector.collectAdvertisingId();
        // Throws if the listener is null or not a DeviceDataCollector.CollectCallback, so in
        // either case the collected id is not stored.
        Objects.requireNonNull((DeviceDataCollector.CollectCallback) this.listener);
        DeviceDataCollector.advertisingIdInfo.set(advertisingId);
    }
}
