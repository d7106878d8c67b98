/*
 * Reads and writes CountryConfigResponse as JSON, mapping only the "show_splash_store" string
 * array onto showSplashStoreList. parse walks the object's fields and hands each one to
 * parseField, then skips whatever that field leaves unread. serialize writes the list back and
 * omits the field when the list is null.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CountryConfigResponse$$JsonObjectMapper extends JsonMapper<CountryConfigResponse> {
  @Override
  public CountryConfigResponse parse(JsonParser jsonParser) throws IOException {
    CountryConfigResponse instance = new CountryConfigResponse();
    // A fresh parser has no current token yet, so it advances once to reach the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level null, scalar or array is skipped whole and yields null rather than an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the unread rest of a nested value, such as an object under an unknown key. After the
      // array branch the parser sits on END_ARRAY, which skipChildren leaves alone.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CountryConfigResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("show_splash_store".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = null;
          // A JSON null element becomes a null entry, so ["a", null] parses to a two-item list.
          item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.showSplashStoreList = list;
      } else {
        instance.showSplashStoreList = null;
      }
    }
  }

  @Override
  public void serialize(CountryConfigResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<String> lslist = object.showSplashStoreList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("show_splash_store");
      jsonGenerator.writeStartArray();
      java.util.Iterator<String> lsIter = lslist.iterator();
      while (lsIter.hasNext()) {
        String lslistElement = lsIter.next();
        // Null entries are dropped, so the list ["a", null] is written as ["a"].
        if (lslistElement != null) {
          jsonGenerator.writeString(lslistElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
