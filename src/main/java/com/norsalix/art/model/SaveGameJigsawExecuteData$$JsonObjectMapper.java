/*
 * Handles JSON for SaveGameJigsawExecuteData, using the same execute_list field name as the
 * non-jigsaw execute data but with JigsawExecuteState elements. Each element is parsed and written
 * by that type's own mapper. parse checks for an opening brace, loops over fields until the
 * closing brace and lets parseField pick out the list, and serialize writes the list back.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalix.art.database.entity.JigsawExecuteState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SaveGameJigsawExecuteData$$JsonObjectMapper extends JsonMapper<SaveGameJigsawExecuteData> {
  private static final JsonMapper<JigsawExecuteState> COM_PIXEL_ART_DATABASE_ENTITY_JIGSAWEXECUTESTATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JigsawExecuteState.class);

  public SaveGameJigsawExecuteData parse(JsonParser jsonParser) throws IOException {
    SaveGameJigsawExecuteData instance = new SaveGameJigsawExecuteData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here, rather than the partly built instance, means a JSON null at the top
      // level produces no object at all.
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

  public void parseField(SaveGameJigsawExecuteData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("execute_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JigsawExecuteState> collection = new ArrayList<JigsawExecuteState>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed starting from its current token, and whatever the element
          // mapper returns is added to the list without a null check.
          JigsawExecuteState item = COM_PIXEL_ART_DATABASE_ENTITY_JIGSAWEXECUTESTATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setExecuteList(collection);
      } else {
        // Any value other than an array, including null, sets the list to null.
        instance.setExecuteList(null);
      }
    }
  }

  public void serialize(SaveGameJigsawExecuteData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<JigsawExecuteState> lslist = object.getExecuteList();
    // When the list is null the key is left out, and an empty list is written as [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("execute_list");
      jsonGenerator.writeStartArray();
      for (JigsawExecuteState p : lslist) {
        if (p != null) {
          COM_PIXEL_ART_DATABASE_ENTITY_JIGSAWEXECUTESTATE__JSONOBJECTMAPPER.serialize(p, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
