/*
 * ktor pipeline over HTTP request data with five phases, run in declaration order from the first
 * phase through State, Monitoring and Engine to Receive. isEnabled reports the flag passed to the
 * constructor; the no-argument constructor passes false.
 */
package com.ixvonix.lib;

import io.ktor.client.request.HttpRequestData;
import io.ktor.util.pipeline.Pipeline;

public final class SensorStages extends Pipeline<Object, HttpRequestData> {
    public static final SensorStages Companion = null;
    public static final Phase SetupSensor = new Phase("Before");
    public static final Phase State = new Phase("State");
    public static final Phase Monitoring = new Phase("Monitoring");
    public static final Phase Engine = new Phase("Engine");
    public static final Phase Receive = new Phase("Receive");
    public final boolean enabled;

    public SensorStages() {
        this(false);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    public SensorStages(boolean enabled) {
        super(SetupSensor, State, Monitoring, Engine, Receive);
        this.enabled = enabled;
    }
}
