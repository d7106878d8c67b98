/*
 * Save-data section holding the device id and a millisecond timestamp, serialized under
 * instance_id and timestamp. Merging refreshes both from the current device and clock, while
 * applying it changes nothing locally.
 */
package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixvonix.lib.AppStats;

@JsonObject
public final class SaveGameDeviceInfo extends SaveGameBaseData {
    public static final Companion Companion = new Companion();

    @JsonField(name = {"instance_id"})
    private String instanceId;
    @JsonField(name = {"timestamp"})
    private Long timestamp;
    public SaveGameDeviceInfo(String instanceId, Long timestamp) {
        this.instanceId = instanceId;
        this.timestamp = timestamp;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String value) {
        instanceId = value;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long value) {
        timestamp = value;
    }

    public SaveGameDeviceInfo() {
        // Mask 3 sets both defaults, giving an empty id and timestamp 0; the JSON mapper builds
        // its instances through this constructor.
        this(null, null, 3, null);
    }

    public SaveGameDeviceInfo(String instanceId, Long timestamp, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : instanceId, (mask & 2) != 0 ? Long.valueOf(0L) : timestamp);
    }

    @Override
    public final void mergeLocalData(Context context, boolean isLatestSaveGame, boolean isHaveSaveGame) {
        setInstanceId(AppStats.INSTANCE.getDeviceId(context));
        setTimestamp(System.currentTimeMillis());
    }

    @Override
    public void applyToLocal(Context context) {
        // Device info is not written back to local state.
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a fresh snapshot from the device id and the current time.
         */
        public final SaveGameDeviceInfo getLocalData(Context context) {
            return new SaveGameDeviceInfo(AppStats.INSTANCE.getDeviceId(context), System.currentTimeMillis());
        }
    }
}
