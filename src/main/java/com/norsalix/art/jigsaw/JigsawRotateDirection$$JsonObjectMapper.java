package com.norsalix.art.jigsaw;

import com.bluelinelabs.logansquare.JsonMapper;
import com.ixvonix.lib.fd0;
import com.ixvonix.lib.id0;
import com.ixvonix.lib.ld0;

import java.io.IOException;

public final class JigsawRotateDirection$$JsonObjectMapper extends JsonMapper<JigsawRotateDirection> {
  
  @Override
  public JigsawRotateDirection parse(final id0 parser) throws IOException {
    // If cw_degree is missing, the degree stays 0.
    final JigsawRotateDirection obj = new JigsawRotateDirection();
    if (parser.r() == null) {
      parser.T0();
    }
    if (parser.r() != ld0.START_OBJECT) {
      parser.Y0();
      return null;
    }
    while (parser.T0() != ld0.END_OBJECT) {
      final String fieldName = parser.o();
      parser.T0();
      parseField(obj, fieldName, parser);
      parser.Y0();
    }
    return obj;
  }
  
  @Override
  public void parseField(final JigsawRotateDirection obj, final String fieldName, final id0 parser) throws IOException {
    if ("cw_degree".equals(fieldName)) {
      // Any integer is accepted. The result is a new instance, not a shared constant, though it
      // equals one by value.
      obj.cwDegree = parser.q0();
    }
  }
  
  @Override
  public void serialize(final JigsawRotateDirection obj, final fd0 generator, final boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.Z();
    }
    // cw_degree is always written, even when it is 0.
    generator.r("cw_degree");
    generator.S(obj.cwDegree);
    if (writeStartAndEnd) {
      generator.o();
    }
  }
}
