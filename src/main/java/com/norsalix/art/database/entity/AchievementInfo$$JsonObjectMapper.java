/*
 * Converts AchievementInfo objects to and from JSON objects with the keys "id", "collect_level"
 * and "achieve_achieve_data_set", using Jackson's token stream. parse builds a default instance,
 * walks each key of one object and hands the value token to parseField, which writes the matching
 * field. serialize writes the fields back out under the same keys. The key strings here must stay
 * identical to the @JsonField names on the entity for a round trip to work.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Objects;

public final class AchievementInfo$$JsonObjectMapper extends JsonMapper<AchievementInfo> {

    @Override
    public final AchievementInfo parse(JsonParser parser) throws IOException {
        // Starting from the no-arg constructor means a key absent from the input keeps its
        // default: "" for the data set, 0 for both numbers.
        AchievementInfo instance = new AchievementInfo();
        // A parser that has not been started has no current token, so it is advanced once; a
        // parser already on START_OBJECT, as when reading a nested value, is used where it stands.
        if (parser.currentToken() == null) {
            parser.nextToken();
        }
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            // Any non-object value, such as an array or a bare number, is skipped whole and yields
            // null instead of an instance.
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the key to its value so parseField reads the value token.
            parser.nextToken();
            parseField(instance, fieldName, parser);
            // Passes over an object or array value that parseField did not consume, such as an
            // unknown key holding a nested object, so the next nextToken lands on the following
            // key; on a scalar it does nothing.
            parser.skipChildren();
        }
        return instance;
    }

	@Override
	public final void parseField(AchievementInfo instance, String fieldName, JsonParser parser) throws IOException {
        if ("achieve_achieve_data_set".equals(fieldName)) {
            // Yields null for a JSON null or a non-scalar value, which the non-null check below
            // then rejects by throwing.
            String achieveAchieveDataSet = parser.getValueAsString(null);
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(achieveAchieveDataSet, "<set-?>");
            instance.achieveAchieveDataSet = achieveAchieveDataSet;
        } else if ("collect_level".equals(fieldName)) {
            // getValueAsInt turns a numeric string such as "7" into 7 and gives 0 for values it
            // cannot convert.
            instance.collectLevel = parser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            instance.id = parser.getValueAsInt();
        }
    }

	@Override
	public final void serialize(AchievementInfo entity, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        String achieveAchieveDataSet = entity.achieveAchieveDataSet;
        // A null string is left out of the output entirely, while both ints are always written.
        if (achieveAchieveDataSet != null) {
            generator.writeFieldName("achieve_achieve_data_set");
            generator.writeString(achieveAchieveDataSet);
        }
        int collectLevel = entity.collectLevel;
        generator.writeFieldName("collect_level");
        generator.writeNumber(collectLevel);
        int id = entity.id;
        generator.writeFieldName("id");
        generator.writeNumber(id);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
