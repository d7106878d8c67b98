/*
 * Generic LoganSquare mapper for ResultData<T>. It reads and writes errorCode, errorMsg and a data
 * field whose JSON is handled by the mapper resolved for T. parse walks the object and routes each
 * key through parseField. serialize writes data as a nested object only when it is present, writes
 * errorCode always and writes errorMsg only when it is non-null.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResultData$$JsonObjectMapper<T> extends JsonMapper<ResultData<T>> {
  private final JsonMapper<T> dataMapper;

  public ResultData$$JsonObjectMapper(ParameterizedType type, ParameterizedType typeParameter0, SimpleArrayMap<ParameterizedType, JsonMapper> mappers) {
    // Registers this mapper under its own parameterized type before resolving the mapper for T, so
    // a lookup for the same type during that resolution finds this instance in mappers.
    mappers.put(type, this);
    dataMapper = LoganSquare.mapperFor(typeParameter0, mappers);
  }

  @Override
  public ResultData<T> parse(JsonParser jsonParser) throws IOException {
    ResultData<T> instance = new ResultData<T>();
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
  public void parseField(ResultData<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Hands the whole value to the mapper for T, starting on the value's first token. The loop's
      // skipChildren then covers anything that mapper left unread.
      instance.data = dataMapper.parse(jsonParser);
    } else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResultData<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // Passing true makes the nested mapper write its own enclosing braces for the data value.
      dataMapper.serialize(object.data, jsonGenerator, true);
    }

    int var_errorCode = object.errorCode;
    jsonGenerator.writeFieldName("errorCode");
    jsonGenerator.writeNumber(var_errorCode);

    String var_errorMsg = object.errorMsg;
    if (var_errorMsg != null) {
      jsonGenerator.writeFieldName("errorMsg");
      jsonGenerator.writeString(var_errorMsg);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
