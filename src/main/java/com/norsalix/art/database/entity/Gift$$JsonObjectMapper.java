/*
 * Converts Gift objects to and from JSON objects holding a string "id" and a long "updated_time".
 * parse walks the keys of one object and steps to each value before parseField assigns it,
 * ignoring unknown keys. serialize writes the same two keys back.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Objects;

public final class Gift$$JsonObjectMapper extends JsonMapper<Gift> {

    @Override
    public final Gift parse(JsonParser parser) throws IOException {
        // Keys absent from the input leave the defaults: an empty id and time 0.
        Gift instance = new Gift();
        if (parser.currentToken() == null) {
            parser.nextToken();
        }
        // Anything other than an object is skipped and yields null.
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            parseField(instance, fieldName, parser);
            // Steps over any nested object or array value so the next token read is the next key.
            parser.skipChildren();
        }
        return instance;
    }

	@Override
	public final void parseField(Gift instance, String fieldName, JsonParser parser) throws IOException {
        if ("id".equals(fieldName)) {
            // A JSON null or non-scalar id gives null here, and the check below throws.
            String id = parser.getValueAsString(null);
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            instance.id = id;
        } else if ("updated_time".equals(fieldName)) {
            instance.updatedTime = parser.getValueAsLong();
        }
    }

	@Override
	public final void serialize(Gift entity, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        String id = entity.id;
        // A null id is omitted, while updated_time is always written.
        if (id != null) {
            generator.writeFieldName("id");
            generator.writeString(id);
        }
        long updatedTime = entity.updatedTime;
        generator.writeFieldName("updated_time");
        generator.writeNumber(updatedTime);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
