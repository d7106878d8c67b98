/*
 * Pairs a settings listener with a measurement SDK. Constructing it creates a
 * MeasurementEventListener that holds this object and registers that listener with the SDK
 * straight away.
 */
package com.ixvonix.lib;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsListenerHolder {
    public SettingsStore.Listener listener;
    public MeasurementEventListener eventListener;
    public AppMeasurementSdk measurementSdk;

    public AnalyticsListenerHolder(AppMeasurementSdk appMeasurementSdk, SettingsStore.Listener listener) {
        this.listener = listener;
        this.measurementSdk = appMeasurementSdk;
        // Built only after the listener and SDK fields are assigned, so both are already set on
        // the holder it receives.
        this.eventListener = new MeasurementEventListener(this);
        appMeasurementSdk.registerOnMeasurementEventListener(this.eventListener);
    }
}
