/*
 * Maps SaveGameHintData to and from a flat JSON object of five numbers: hint_count,
 * last_reward_timestamp, offset, periodical_fill_timestamp and type. parse starts from the
 * no-argument constructor's defaults and overwrites only the fields present in the JSON, while
 * serialize always writes all five.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SaveGameHintData$$JsonObjectMapper extends JsonMapper<SaveGameHintData> {

  public SaveGameHintData parse(JsonParser jsonParser) throws IOException {
    // The instance comes from the no-argument constructor, so a field missing from the JSON keeps
    // its default; for example, hint_count stays 5 and type stays 1.
    SaveGameHintData instance = new SaveGameHintData();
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
      // Unknown fields reach parseField, which ignores them, and any object or array they hold is
      // skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SaveGameHintData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hint_count".equals(fieldName)) {
      // getValueAsInt and getValueAsLong convert numeric strings and fall back to 0 for null or
      // for text that is not a number, so "hint_count": null sets the count to 0, not 5.
      instance.setHintCount(jsonParser.getValueAsInt());
    } else if ("last_reward_timestamp".equals(fieldName)) {
      instance.setLastRewardTimestamp(jsonParser.getValueAsLong());
    } else if ("offset".equals(fieldName)) {
      instance.setOffset(jsonParser.getValueAsLong());
    } else if ("periodical_fill_timestamp".equals(fieldName)) {
      instance.setPeriodicalFillTimeStamp(jsonParser.getValueAsLong());
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsLong());
    }
  }

  public void serialize(SaveGameHintData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every field is written even when it holds its default, so, unlike the list mappers, this
    // mapper never omits a field.
    int hintCount = object.getHintCount();
    jsonGenerator.writeFieldName("hint_count");
    jsonGenerator.writeNumber(hintCount);
    long lastRewardTimestamp = object.getLastRewardTimestamp();
    jsonGenerator.writeFieldName("last_reward_timestamp");
    jsonGenerator.writeNumber(lastRewardTimestamp);
    long offset = object.getOffset();
    jsonGenerator.writeFieldName("offset");
    jsonGenerator.writeNumber(offset);
    long periodicalFillTimeStamp = object.getPeriodicalFillTimeStamp();
    jsonGenerator.writeFieldName("periodical_fill_timestamp");
    jsonGenerator.writeNumber(periodicalFillTimeStamp);
    long type = object.getType();
    jsonGenerator.writeFieldName("type");
    jsonGenerator.writeNumber(type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
