/*
 * Reads and writes SaveGameDiamondData as a JSON object with diamond_count, offset and type
 * fields, using Jackson's streaming parser and generator.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SaveGameDiamondData$$JsonObjectMapper extends JsonMapper<SaveGameDiamondData> {
  @Override
  public SaveGameDiamondData parse(JsonParser jsonParser) throws IOException {
    // Fields absent from the input keep the no-arg defaults of count 0, type 1 and offset 0.
    SaveGameDiamondData instance = new SaveGameDiamondData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, JSON null included, returns null after it is skipped.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SaveGameDiamondData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("diamond_count".equals(fieldName)) {
      // getValueAsInt and getValueAsLong fall back to 0 for JSON null or for values they cannot
      // convert, so a null count is read as 0.
      instance.setDiamondCount(jsonParser.getValueAsInt());
    } else if ("offset".equals(fieldName)) {
      instance.setOffset(jsonParser.getValueAsLong());
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(SaveGameDiamondData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The fields are primitives, so all three are always written, even when zero, unlike the
    // device info mapper which drops nulls.
    int lslocaldiamondCount = object.getDiamondCount();
    jsonGenerator.writeFieldName("diamond_count");
    jsonGenerator.writeNumber(lslocaldiamondCount);
    long lslocaloffset = object.getOffset();
    jsonGenerator.writeFieldName("offset");
    jsonGenerator.writeNumber(lslocaloffset);
    long lslocaltype = object.getType();
    jsonGenerator.writeFieldName("type");
    jsonGenerator.writeNumber(lslocaltype);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
