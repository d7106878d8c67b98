/*
 * A Lottie value parser that reads a point from JSON through JsonValueParser.readPoint and passes
 * the scale factor along. A single shared instance serves every caller.
 */
package com.ixvonix.lib;

import java.io.IOException;
import com.airbnb.lottie.parser.ValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class FloatValueParser implements ValueParser {
    public static final FloatValueParser INSTANCE = new FloatValueParser();

    @Override public Object parse(JsonReader reader, float scale) throws IOException {
        return JsonValueParser.readPoint(reader, scale);
    }
}
