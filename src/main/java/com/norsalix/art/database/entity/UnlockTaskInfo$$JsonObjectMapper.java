/*
 * Converts UnlockTaskInfo to and from JSON with the same token loop as the other mappers. parse
 * steps through one object, parseField stores id and unlock_by and ignores other keys, and
 * serialize writes back only the non-null fields.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

public final class UnlockTaskInfo$$JsonObjectMapper extends JsonMapper<UnlockTaskInfo> {
    @Override
    public UnlockTaskInfo parse(JsonParser jsonParser) throws IOException {
        // Starts from the no-argument constructor, so a missing id stays "" and a missing
        // unlock_by stays null.
        UnlockTaskInfo instance = new UnlockTaskInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as a JSON null yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array under a key that parseField did not consume.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(UnlockTaskInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            String id = jsonParser.getValueAsString(null);
            Objects.requireNonNull(instance);
            // A JSON null for id becomes a null string, and this check throws, failing the whole
            // parse.
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            instance.id = id;
        } else if ("unlock_by".equals(fieldName)) {
            instance.unlockBy = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(UnlockTaskInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the two fields are written, into an object the caller
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String id = object.id;
        if (id != null) {
            jsonGenerator.writeFieldName("id");
            jsonGenerator.writeString(id);
        }
        String unlockBy = object.unlockBy;
        if (unlockBy != null) {
            jsonGenerator.writeFieldName("unlock_by");
            jsonGenerator.writeString(unlockBy);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
