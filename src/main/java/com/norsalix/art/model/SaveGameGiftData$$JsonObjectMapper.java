/*
 * Reads and writes SaveGameGiftData as a JSON object whose one recognised field, gift_list, is an
 * array of Gift objects. Each element is passed to the Gift mapper in turn. parse advances to the
 * opening brace, then moves onto each field's value and calls parseField. serialize emits the same
 * field name.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalix.art.database.entity.Gift;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SaveGameGiftData$$JsonObjectMapper extends JsonMapper<SaveGameGiftData> {
  private static final JsonMapper<Gift> COM_PIXEL_ART_DATABASE_ENTITY_GIFT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Gift.class);

  public SaveGameGiftData parse(JsonParser jsonParser) throws IOException {
    SaveGameGiftData instance = new SaveGameGiftData();
    // A parser that has not yet been advanced has no current token, so this first nextToken moves
    // onto the object's opening brace.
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

  public void parseField(SaveGameGiftData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gift_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Gift> collection = new ArrayList<Gift>();
        // Reading stops at the closing bracket, which leaves the parser on END_ARRAY, so the
        // skipChildren call in parse has nothing to skip.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Gift item = COM_PIXEL_ART_DATABASE_ENTITY_GIFT__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setGiftList(collection);
      } else {
        instance.setGiftList(null);
      }
    }
  }

  public void serialize(SaveGameGiftData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write gift_list into an object that the caller has already
    // opened and will close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Gift> lslist = object.getGiftList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("gift_list");
      jsonGenerator.writeStartArray();
      for (Gift p : lslist) {
        // Null entries are skipped, so [a, null, b] is written as two objects and reads back as a
        // list of two elements.
        if (p != null) {
          COM_PIXEL_ART_DATABASE_ENTITY_GIFT__JSONOBJECTMAPPER.serialize(p, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
