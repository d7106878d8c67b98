/*
 * Converts the event report body between JSON and EventReport. parse starts from the no-argument
 * EventReport. Its constructor sets deviceId, appVersion, country and language to "", versionCode
 * to 0 and events to an empty map, and leaves packageName null. parseField then overwrites each
 * key present. events is a JSON object whose keys are task ids and whose values are read and
 * written by ITEM_MAPPER. serialize writes string keys only when non-null, but always writes
 * version_code.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes EventReport; events is a JSON object of task id to counters.
 */
public final class EventReport$$JsonObjectMapper extends JsonMapper<EventReport> {
    /**
     * Looked up once when the class loads and shared by parse and serialize of every report.
     */
    private static final JsonMapper<ReportEventItem> ITEM_MAPPER = LoganSquare.mapperFor(ReportEventItem.class);

    @Override
    public EventReport parse(JsonParser jsonParser) throws IOException {
        EventReport instance = new EventReport();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EventReport instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("device_id".equals(fieldName)) {
            // With a null default, a JSON null replaces the constructor's "" with null, and
            // serialize then leaves that key out.
            instance.deviceId = jsonParser.getValueAsString(null);
        } else if ("app_version".equals(fieldName)) {
            instance.appVersion = jsonParser.getValueAsString(null);
        } else if ("package_name".equals(fieldName)) {
            instance.packageName = jsonParser.getValueAsString(null);
        } else if ("country".equals(fieldName)) {
            instance.country = jsonParser.getValueAsString(null);
        } else if ("language".equals(fieldName)) {
            instance.language = jsonParser.getValueAsString(null);
        } else if ("version_code".equals(fieldName)) {
            // A null or non-numeric value reads as 0; a numeric string such as "12" reads as 12.
            instance.versionCode = jsonParser.getValueAsInt();
        } else if ("events".equals(fieldName)) {
            // A fresh map replaces the constructor's one. If events is not an object, for example
            // null, the report ends up with an empty map rather than null.
            HashMap<String, ReportEventItem> events = new HashMap<>();
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // The current token is the key's FIELD_NAME, so getText gives the task id. If
                    // an id repeats, the last value read wins.
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    events.put(key, ITEM_MAPPER.parse(jsonParser));
                }
            }
            instance.events = events;
        }
    }

    @Override
    public void serialize(EventReport object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.deviceId != null) {
            jsonGenerator.writeStringField("device_id", object.deviceId);
        }
        if (object.appVersion != null) {
            jsonGenerator.writeStringField("app_version", object.appVersion);
        }
        if (object.packageName != null) {
            jsonGenerator.writeStringField("package_name", object.packageName);
        }
        if (object.country != null) {
            jsonGenerator.writeStringField("country", object.country);
        }
        if (object.language != null) {
            jsonGenerator.writeStringField("language", object.language);
        }
        // Written even when 0, so the version_code key is always present.
        jsonGenerator.writeNumberField("version_code", object.versionCode);
        if (object.events != null) {
            jsonGenerator.writeFieldName("events");
            jsonGenerator.writeStartObject();
            // HashMap iteration order is unspecified, so the task ids may come out in any order.
            for (Map.Entry<String, ReportEventItem> entry : object.events.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey());
                ITEM_MAPPER.serialize(entry.getValue(), jsonGenerator, true);
            }
            jsonGenerator.writeEndObject();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
