/*
 * Reads and writes SaveGameDeviceInfo as a JSON object with instance_id and timestamp fields,
 * using Jackson's streaming parser and generator.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SaveGameDeviceInfo$$JsonObjectMapper extends JsonMapper<SaveGameDeviceInfo> {
  @Override
  public SaveGameDeviceInfo parse(JsonParser jsonParser) throws IOException {
    SaveGameDeviceInfo instance = new SaveGameDeviceInfo();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input other than an object, JSON null included, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value. The skipChildren call afterwards passes over
      // object or array values, so unknown nested fields don't break the loop.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SaveGameDeviceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("instance_id".equals(fieldName)) {
      instance.setInstanceId(jsonParser.getValueAsString(null));
    } else if ("timestamp".equals(fieldName)) {
      // JSON null becomes a null timestamp; any other value goes through getValueAsLong.
      instance.setTimestamp(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null);
    }
  }

  @Override
  public void serialize(SaveGameDeviceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output rather than written as null.
    if (object.getInstanceId() != null) {
      String lslocalinstanceId = object.getInstanceId();
      jsonGenerator.writeFieldName("instance_id");
      jsonGenerator.writeString(lslocalinstanceId);
    }
    if (object.getTimestamp() != null) {
      long lslocaltimestamp = object.getTimestamp();
      jsonGenerator.writeFieldName("timestamp");
      jsonGenerator.writeNumber(lslocaltimestamp);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
