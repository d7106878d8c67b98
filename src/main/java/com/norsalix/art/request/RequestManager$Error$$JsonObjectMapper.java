/*
 * Reads and writes RequestManager.Error as a JSON object with an integer errorCode and a string
 * errorMsg. parse hands each key to parseField, which ignores unknown keys. serialize always emits
 * errorCode but emits errorMsg only when it is set.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RequestManager$Error$$JsonObjectMapper extends JsonMapper<RequestManager.Error> {
  @Override
  public RequestManager.Error parse(JsonParser jsonParser) throws IOException {
    RequestManager.Error instance = new RequestManager.Error();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input yields null instead of an Error.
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
  public void parseField(RequestManager.Error instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as an int, such as null or
      // "abc". A numeric string such as "42" becomes 42.
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RequestManager.Error object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    int prop_errorCode = object.errorCode;
    jsonGenerator.writeFieldName("errorCode");
    // errorCode has no absent state, so an Error with no message serializes as {"errorCode":0}
    // rather than {}.
    jsonGenerator.writeNumber(prop_errorCode);

    String prop_errorMsg = object.errorMsg;
    if (prop_errorMsg != null) {
      jsonGenerator.writeFieldName("errorMsg");
      jsonGenerator.writeString(prop_errorMsg);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
