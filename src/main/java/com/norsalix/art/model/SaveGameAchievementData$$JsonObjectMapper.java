/*
 * Reads and writes the JSON form of SaveGameAchievementData with Jackson's streaming parser and
 * generator. parse walks the object's fields and hands each to parseField, which fills only
 * achievement_list and delegates every array element to the shared AchievementInfo mapper;
 * serialize writes the same key back.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalix.art.database.entity.AchievementInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SaveGameAchievementData$$JsonObjectMapper extends JsonMapper<SaveGameAchievementData> {
  /**
   * Looked up once and shared by parsing and serializing of every list element.
   */
  private static final JsonMapper<AchievementInfo> COM_PIXEL_ART_DATABASE_ENTITY_ACHIEVEMENTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AchievementInfo.class);

  public SaveGameAchievementData parse(JsonParser jsonParser) throws IOException {
    SaveGameAchievementData instance = new SaveGameAchievementData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // inside a larger document keeps its token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input returns null rather than an empty SaveGameAchievementData.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of any unknown field so the loop next reads a field name; after a
      // fully read array it has nothing to skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SaveGameAchievementData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("achievement_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AchievementInfo> collection = new ArrayList<AchievementInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AchievementInfo item = COM_PIXEL_ART_DATABASE_ENTITY_ACHIEVEMENTINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setAchievementList(collection);
      } else {
        // Any non-array value, JSON null included, clears the list to null.
        instance.setAchievementList(null);
      }
    }
  }

  public void serialize(SaveGameAchievementData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the fields go into an object the caller already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AchievementInfo> lslist = object.getAchievementList();
    // A null list omits the key; null elements are dropped, so [a, null, b] is written as two
    // entries.
    if (lslist != null) {
      jsonGenerator.writeFieldName("achievement_list");
      jsonGenerator.writeStartArray();
      for (AchievementInfo p : lslist) {
        if (p != null) {
          COM_PIXEL_ART_DATABASE_ENTITY_ACHIEVEMENTINFO__JSONOBJECTMAPPER.serialize(p, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
