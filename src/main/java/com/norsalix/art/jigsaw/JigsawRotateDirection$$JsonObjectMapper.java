/*
 * Converts JigsawRotateDirection to and from a JSON object holding one integer field, cw_degree.
 * The JigsawFloating and JigsawPending mappers get their nested rotation mapper for this type
 * through LoganSquare.
 */
package com.norsalix.art.jigsaw;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JigsawRotateDirection$$JsonObjectMapper extends JsonMapper<JigsawRotateDirection> {
  
  @Override
  public JigsawRotateDirection parse(final JsonParser parser) throws IOException {
    // Parsed values are new instances rather than the shared constants, but they still equal them
    // because equality compares cwDegree alone. A missing cw_degree leaves the value at 0.
    final JigsawRotateDirection obj = new JigsawRotateDirection();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      final String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(obj, fieldName, parser);
      parser.skipChildren();
    }
    return obj;
  }
  
  @Override
  public void parseField(final JigsawRotateDirection obj, final String fieldName, final JsonParser parser) throws IOException {
    if ("cw_degree".equals(fieldName)) {
      // getValueAsInt truncates fractional numbers, so 90.7 reads as 90, and it returns 0 for
      // values it cannot convert.
      obj.cwDegree = parser.getValueAsInt();
    }
  }
  
  @Override
  public void serialize(final JigsawRotateDirection obj, final JsonGenerator generator, final boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // cw_degree is written on every call, even when it is 0.
    generator.writeFieldName("cw_degree");
    generator.writeNumber(obj.cwDegree);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
