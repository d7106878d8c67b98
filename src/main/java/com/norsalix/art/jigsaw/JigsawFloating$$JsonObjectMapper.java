/*
 * Converts JigsawFloating to and from a JSON object with the fields id_list, rotate_direction, x
 * and y. A shared JigsawRotateDirection mapper reads and writes the nested rotation object. parse
 * starts from a default instance and hands each field to parseField, which assigns the matching
 * field and ignores unknown names. serialize writes the same names back, leaving out id_list and
 * rotate_direction when they are null.
 */
package com.norsalix.art.jigsaw;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class JigsawFloating$$JsonObjectMapper extends JsonMapper<JigsawFloating> {
  /**
   * Looked up once when the class loads and reused for both parsing and writing the nested
   * rotate_direction object.
   */
  private static final  JsonMapper<JigsawRotateDirection> rotateDirectionMapper = LoganSquare.mapperFor(JigsawRotateDirection.class);
  
  @Override
  public JigsawFloating parse(final JsonParser parser) throws IOException {
    final JigsawFloating obj = new JigsawFloating();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the object check.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, is skipped whole and yields null
    // rather than a default instance.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      final String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(obj, fieldName, parser);
      // If parseField left a nested value unread, as happens for an unknown field holding an
      // object or array, this skips past it so the next nextToken lands on a field name or the
      // closing brace.
      parser.skipChildren();
    }
    return obj;
  }
  
  @Override
  public void parseField(final JigsawFloating obj, final String fieldName, final JsonParser parser) throws IOException {
    if ("id_list".equals(fieldName)) {
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection_idList = new ArrayList<>();
        // Each element is read as a string, and JSON null elements become null entries.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          String item_idList = parser.getValueAsString(null);
          collection_idList.add(item_idList);
        }
        Intrinsics.checkNotNullParameter(collection_idList, "<set-?>");
        obj.idList = collection_idList;
      } else {
        Intrinsics.checkNotNullParameter(null, "<set-?>");
        obj.idList = null;
      }
    } else if ("rotate_direction".equals(fieldName)) {
      JigsawRotateDirection direction = rotateDirectionMapper.parse(parser);
      Intrinsics.checkNotNullParameter(direction, "<set-?>");
      obj.rotateDirection = direction;
    } else if ("x".equals(fieldName)) {
      obj.posX = (float) parser.getValueAsDouble();
    } else if ("y".equals(fieldName)) {
      obj.posY = (float) parser.getValueAsDouble();
    }
  }
  
  @Override
  public void serialize(final JigsawFloating obj, final JsonGenerator generator, final boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (obj.idList != null) {
      generator.writeFieldName("id_list");
      generator.writeStartArray();
      // Null entries are dropped, so the list ["a", null, "b"] is written as ["a","b"].
      for (final String elem : obj.idList) {
        if (elem != null) {
          generator.writeString(elem);
        }
      }
      generator.writeEndArray();
    }
    if (obj.rotateDirection != null) {
      generator.writeFieldName("rotate_direction");
      rotateDirectionMapper.serialize(obj.rotateDirection, generator, true);
    }
    // x and y are primitives and are written on every call, as 0.0 when never set.
    generator.writeFieldName("x");
    generator.writeNumber(obj.posX);
    generator.writeFieldName("y");
    generator.writeNumber(obj.posY);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
