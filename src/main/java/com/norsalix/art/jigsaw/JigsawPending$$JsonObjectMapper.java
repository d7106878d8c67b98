package com.norsalix.art.jigsaw;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.fd0;
import com.ixvonix.lib.id0;
import com.ixvonix.lib.ld0;

import java.io.IOException;

/**
 * Reads and writes JigsawPending under the keys id and rotate_direction.
 */
public final class JigsawPending$$JsonObjectMapper extends JsonMapper<JigsawPending> {
  private static final  JsonMapper<JigsawRotateDirection> rotateDirectionMapper = LoganSquare.mapperFor(JigsawRotateDirection.class);
  
  @Override
  public JigsawPending parse(final id0 parser) throws IOException {
    final JigsawPending obj = new JigsawPending();
    if (parser.r() == null) {
      parser.T0();
    }
    // Input that is not a JSON object returns null.
    if (parser.r() != ld0.START_OBJECT) {
      parser.Y0();
      return null;
    }
    // Unknown keys are ignored. Absent keys leave the "" id and the zero rotation set by the
    // no-arg constructor.
    while (parser.T0() != ld0.END_OBJECT) {
      final String fieldName = parser.o();
      parser.T0();
      parseField(obj, fieldName, parser);
      parser.Y0();
    }
    return obj;
  }
  
  @Override
  public void parseField(final JigsawPending obj, final String fieldName, final id0 parser) throws IOException {
    if ("id".equals(fieldName)) {
      String id = parser.P0(null);
      Intrinsics.e(id, "<set-?>");
      obj.id = id;
    } else if ("rotate_direction".equals(fieldName)) {
      JigsawRotateDirection direction = rotateDirectionMapper.parse(parser);
      Intrinsics.e(direction, "<set-?>");
      obj.rotateDirection = direction;
    }
  }
  
  @Override
  public void serialize(final JigsawPending obj, final fd0 generator, final boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.Z();
    }
    // Null fields are left out rather than written as JSON null.
    if (obj.id != null) {
      generator.r("id");
      generator.d0(obj.id);
    }
    if (obj.rotateDirection != null) {
      generator.r("rotate_direction");
      rotateDirectionMapper.serialize(obj.rotateDirection, generator, true);
    }
    if (writeStartAndEnd) {
      generator.o();
    }
  }
}
