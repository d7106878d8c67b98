/*
 * Maps ExecuteState to and from a flat JSON object with six keys: "id", "executed_regions" and
 * "status" as strings, "seconds" and "section_count" as ints, and "updated_time" as a long. parse
 * starts from a default ExecuteState, steps to each value and dispatches it by key to parseField.
 * serialize writes the fields back under the same keys, so both methods and the entity's
 * @JsonField names have to agree.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Objects;

public final class ExecuteState$$JsonObjectMapper extends JsonMapper<ExecuteState> {

    @Override
    public final ExecuteState parse(JsonParser parser) throws IOException {
        // Keys missing from the input keep the no-arg defaults, notably seconds = -1 rather than
        // 0.
        ExecuteState instance = new ExecuteState();
        // Advances only when the parser has not been started yet, so a parser already on
        // START_OBJECT is read from there.
        if (parser.currentToken() == null) {
            parser.nextToken();
        }
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            // Non-object input, such as an array or a scalar, is skipped and mapped to null.
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            parseField(instance, fieldName, parser);
            // Skips any object or array value left unread, keeping the loop aligned on the next
            // key.
            parser.skipChildren();
        }
        return instance;
    }

	@Override
	public final void parseField(ExecuteState instance, String fieldName, JsonParser parser) throws IOException {
        if ("executed_regions".equals(fieldName)) {
            // For all three string keys, a JSON null or a nested value makes getValueAsString
            // return null, and the check then throws and aborts the parse.
            String executedRegions = parser.getValueAsString(null);
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(executedRegions, "<set-?>");
            instance.executedRegions = executedRegions;
        } else if ("id".equals(fieldName)) {
            String id = parser.getValueAsString(null);
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            instance.id = id;
        } else if ("seconds".equals(fieldName)) {
            // Values that cannot be converted become 0 through getValueAsInt, while a string "12"
            // still reads as 12.
            instance.seconds = parser.getValueAsInt();
        } else if ("section_count".equals(fieldName)) {
            instance.sectionCount = parser.getValueAsInt();
        } else if ("status".equals(fieldName)) {
            String status = parser.getValueAsString(null);
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(status, "<set-?>");
            instance.status = status;
        } else if ("updated_time".equals(fieldName)) {
            // getValueAsLong keeps the full 64-bit value, so numbers beyond the int range survive.
            instance.updatedTime = parser.getValueAsLong();
        }
    }

	@Override
	public final void serialize(ExecuteState entity, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        String executedRegions = entity.executedRegions;
        // Null strings are omitted, while the three numeric fields are written every time, in this
        // fixed key order.
        if (executedRegions != null) {
            generator.writeFieldName("executed_regions");
            generator.writeString(executedRegions);
        }
        String id = entity.id;
        if (id != null) {
            generator.writeFieldName("id");
            generator.writeString(id);
        }
        int seconds = entity.seconds;
        generator.writeFieldName("seconds");
        generator.writeNumber(seconds);
        int sectionCount = entity.sectionCount;
        generator.writeFieldName("section_count");
        generator.writeNumber(sectionCount);
        String status = entity.status;
        if (status != null) {
            generator.writeFieldName("status");
            generator.writeString(status);
        }
        long updatedTime = entity.updatedTime;
        generator.writeFieldName("updated_time");
        generator.writeNumber(updatedTime);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
