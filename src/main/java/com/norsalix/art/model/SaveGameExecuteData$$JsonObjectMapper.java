/*
 * Converts SaveGameExecuteData to and from JSON with a streaming Jackson parser and generator. The
 * only field it reads or writes is execute_list, and each element of that list is handed to the
 * ExecuteState mapper. parse walks the object's field names and passes each value to parseField,
 * which fills the list only for that name. serialize writes the list back under the same name, so
 * its output parses back.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalix.art.database.entity.ExecuteState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SaveGameExecuteData$$JsonObjectMapper extends JsonMapper<SaveGameExecuteData> {
  private static final JsonMapper<ExecuteState> COM_PIXEL_ART_DATABASE_ENTITY_EXECUTESTATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ExecuteState.class);

  public SaveGameExecuteData parse(JsonParser jsonParser) throws IOException {
    SaveGameExecuteData instance = new SaveGameExecuteData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A JSON null or any other value that is not an object yields null instead of an instance,
      // and skipChildren moves past the value when it is an array.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever object or array value parseField left unread, such as the nested value of
      // an unknown field, so that the next nextToken lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SaveGameExecuteData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("execute_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ExecuteState> collection = new ArrayList<ExecuteState>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ExecuteState item = COM_PIXEL_ART_DATABASE_ENTITY_EXECUTESTATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setExecuteList(collection);
      } else {
        // A JSON null or any value that is not an array clears the list, whereas [] gives an empty
        // list rather than null.
        instance.setExecuteList(null);
      }
    }
  }

  public void serialize(SaveGameExecuteData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ExecuteState> lslist = object.getExecuteList();
    // A null list leaves execute_list out entirely, and reading that output back leaves the list
    // null, as set by the no-argument constructor.
    if (lslist != null) {
      jsonGenerator.writeFieldName("execute_list");
      jsonGenerator.writeStartArray();
      for (ExecuteState p : lslist) {
        if (p != null) {
          COM_PIXEL_ART_DATABASE_ENTITY_EXECUTESTATE__JSONOBJECTMAPPER.serialize(p, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
