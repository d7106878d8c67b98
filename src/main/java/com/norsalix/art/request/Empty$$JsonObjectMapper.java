/*
 * Maps Empty to and from JSON as an object with no fields. parse consumes any object and discards
 * every key. serialize writes {} when asked to emit the braces and writes nothing otherwise.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Empty$$JsonObjectMapper extends JsonMapper<Empty> {
  @Override
  public Empty parse(JsonParser jsonParser) throws IOException {
    Empty instance = new Empty();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as null, a number or an array, parses to null rather than to an
    // Empty.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField reads nothing, so this skips each field's nested object or array. Scalar values
      // are moved past by the next nextToken.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(Empty object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(Empty instance, String fieldName, JsonParser jsonParser) throws IOException {
  }
}
