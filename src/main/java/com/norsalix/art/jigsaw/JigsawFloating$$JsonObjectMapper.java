package com.norsalix.art.jigsaw;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.fd0;
import com.ixvonix.lib.id0;
import com.ixvonix.lib.ld0;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and writes JigsawFloating under the keys id_list, x, y and rotate_direction.
 */
public final class JigsawFloating$$JsonObjectMapper extends JsonMapper<JigsawFloating> {
  private static final  JsonMapper<JigsawRotateDirection> rotateDirectionMapper = LoganSquare.mapperFor(JigsawRotateDirection.class);
  
  @Override
  public JigsawFloating parse(final id0 parser) throws IOException {
    final JigsawFloating obj = new JigsawFloating();
    if (parser.r() == null) {
      parser.T0();
    }
    // Input that is not a JSON object gives null, not a default instance.
    if (parser.r() != ld0.START_OBJECT) {
      parser.Y0();
      return null;
    }
    // Each key goes to parseField. Unknown keys change nothing, and missing keys keep the
    // constructor defaults.
    while (parser.T0() != ld0.END_OBJECT) {
      final String fieldName = parser.o();
      parser.T0();
      parseField(obj, fieldName, parser);
      parser.Y0();
    }
    return obj;
  }
  
  @Override
  public void parseField(final JigsawFloating obj, final String fieldName, final id0 parser) throws IOException {
    if ("id_list".equals(fieldName)) {
      if (parser.r() == ld0.START_ARRAY) {
        ArrayList<String> collection_idList = new ArrayList<>();
        while (parser.T0() != ld0.END_ARRAY) {
          String item_idList = parser.P0(null);
          collection_idList.add(item_idList);
        }
        Intrinsics.e(collection_idList, "<set-?>");
        obj.idList = collection_idList;
      } else {
        Intrinsics.e(null, "<set-?>");
        obj.idList = null;
      }
    } else if ("rotate_direction".equals(fieldName)) {
      // rotate_direction is a nested object read by the shared mapper. Its degree is kept as given
      // and is not matched to the four constants.
      JigsawRotateDirection direction = rotateDirectionMapper.parse(parser);
      Intrinsics.e(direction, "<set-?>");
      obj.rotateDirection = direction;
    } else if ("x".equals(fieldName)) {
      obj.posX = (float) parser.e0();
    } else if ("y".equals(fieldName)) {
      obj.posY = (float) parser.e0();
    }
  }
  
  @Override
  public void serialize(final JigsawFloating obj, final fd0 generator, final boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.Z();
    }
    if (obj.idList != null) {
      generator.r("id_list");
      generator.J();
      // Null ids are dropped on write, so a list that holds nulls is shorter when read back.
      for (final String elem : obj.idList) {
        if (elem != null) {
          generator.d0(elem);
        }
      }
      generator.i();
    }
    if (obj.rotateDirection != null) {
      generator.r("rotate_direction");
      rotateDirectionMapper.serialize(obj.rotateDirection, generator, true);
    }
    // x and y are always written, even at 0.0.
    generator.r("x");
    generator.P(obj.posX);
    generator.r("y");
    generator.P(obj.posY);
    if (writeStartAndEnd) {
      generator.o();
    }
  }
}
