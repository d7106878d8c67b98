/*
 * Converts JigsawPending to and from a JSON object that holds an id string and a nested
 * rotate_direction object, the nested object going through the JigsawRotateDirection mapper. parse
 * starts from a default instance and passes each field to parseField, which ignores any name other
 * than id and rotate_direction. A field missing from the input therefore keeps its default, an
 * empty id or the zero rotation.
 */
package com.norsalix.art.jigsaw;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JigsawPending$$JsonObjectMapper extends JsonMapper<JigsawPending> {
  private static final  JsonMapper<JigsawRotateDirection> rotateDirectionMapper = LoganSquare.mapperFor(JigsawRotateDirection.class);
  
  @Override
  public JigsawPending parse(final JsonParser parser) throws IOException {
    final JigsawPending obj = new JigsawPending();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Anything other than an object is skipped and yields null.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      final String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(obj, fieldName, parser);
      // Skips the unread object or array value of an ignored field, so the loop resumes at the
      // next field name.
      parser.skipChildren();
    }
    return obj;
  }
  
  @Override
  public void parseField(final JigsawPending obj, final String fieldName, final JsonParser parser) throws IOException {
    if ("id".equals(fieldName)) {
      // Numbers and booleans come back as their text, while JSON null gives null, which the check
      // below rejects.
      String id = parser.getValueAsString(null);
      Intrinsics.checkNotNullParameter(id, "<set-?>");
      obj.id = id;
    } else if ("rotate_direction".equals(fieldName)) {
      JigsawRotateDirection direction = rotateDirectionMapper.parse(parser);
      Intrinsics.checkNotNullParameter(direction, "<set-?>");
      obj.rotateDirection = direction;
    }
  }
  
  @Override
  public void serialize(final JigsawPending obj, final JsonGenerator generator, final boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null fields are left out, so a JigsawPending with a null id is written with only
    // rotate_direction.
    if (obj.id != null) {
      generator.writeFieldName("id");
      generator.writeString(obj.id);
    }
    if (obj.rotateDirection != null) {
      generator.writeFieldName("rotate_direction");
      rotateDirectionMapper.serialize(obj.rotateDirection, generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
