package com.norsalix.art.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashMap;

/**
 * Body of ColorApi.postEventReport: who reports, and per task id its counters. The 8-argument
 * constructor takes a mask of the arguments to default (bit 0 the first, ... bit 5 events) and a
 * marker left null, as EventTracker calls it.
 */
@JsonObject
public final class EventReport {
    @JsonField(name = "device_id")
    public String deviceId;

    @JsonField(name = "app_version")
    public String appVersion;

    @JsonField(name = "package_name")
    public String packageName;

    @JsonField(name = "country")
    public String country;

    @JsonField(name = "language")
    public String language;

    @JsonField(name = "version_code")
    public int versionCode;

    @JsonField(name = "events")
    public HashMap<String, ReportEventItem> events;

    public EventReport() {
        this(null, null, null, null, 0, null, 63, null);
    }

    public EventReport(String deviceId, String appVersion, String country, String language, int versionCode,
                       HashMap<String, ReportEventItem> events, int mask, Object marker) {
        this.deviceId = (mask & 1) != 0 ? "" : deviceId;
        this.appVersion = (mask & 2) != 0 ? "" : appVersion;
        this.country = (mask & 4) != 0 ? "" : country;
        this.language = (mask & 8) != 0 ? "" : language;
        this.versionCode = (mask & 16) != 0 ? 0 : versionCode;
        this.events = (mask & 32) != 0 ? new HashMap<>() : events;
    }

    public HashMap<String, ReportEventItem> getEvents() {
        return events;
    }

    @Override
    public String toString() {
        return "EventReport(deviceId=" + deviceId + ", appVersion=" + appVersion + ", country=" + country
                + ", language=" + language + ", versionCode=" + versionCode + ", events=" + events + ')';
    }
}
