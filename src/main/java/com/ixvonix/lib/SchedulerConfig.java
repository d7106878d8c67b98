/*
 * Value object that pairs a clock with a map keyed by TransportKey; construction rejects a null
 * for either one, and equality, hashing and the text form all use both.
 */
package com.ixvonix.lib;

import java.util.Map;
import java.util.Objects;

public final class SchedulerConfig extends SchedulerConfigBase {
    public final TimeProvider clock;
    public final Map<TransportKey, SchedulerConfigBase.Value> values;

    public SchedulerConfig(TimeProvider timeProvider, Map<TransportKey, SchedulerConfigBase.Value> map) {
        Objects.requireNonNull(timeProvider, "Null clock");
        this.clock = timeProvider;
        Objects.requireNonNull(map, "Null values");
        // The given map itself is kept, so later changes made through the caller's reference show
        // up here and in equals and hashCode.
        this.values = map;
    }

    @Override
    public TimeProvider getClock() {
        return this.clock;
    }

    @Override
    public Map<TransportKey, SchedulerConfigBase.Value> getValues() {
        return this.values;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any SchedulerConfigBase can equal this one, not only a SchedulerConfig, because the
        // comparison goes through getClock and getValues.
        if (!(obj instanceof SchedulerConfigBase)) {
            return false;
        }
        SchedulerConfigBase schedulerConfigBase = (SchedulerConfigBase) obj;
        return this.clock.equals(schedulerConfigBase.getClock()) && this.values.equals(schedulerConfigBase.getValues());
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes using the prime 1000003; the multiplication may overflow and wrap
        // in int arithmetic, which still gives a usable hash.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("SchedulerConfig{clock=");
        builder.append(this.clock);
        builder.append(", values=");
        builder.append(this.values);
        builder.append("}");
        return builder.toString();
    }
}
