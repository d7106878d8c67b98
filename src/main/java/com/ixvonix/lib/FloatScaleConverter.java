/*
 * Lottie value parser that reads one float and multiplies it by scale. For example, 2.5 with scale
 * 3 gives 7.5 as a boxed Float.
 */
package com.ixvonix.lib;

import java.io.IOException;
import com.airbnb.lottie.parser.ValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class FloatScaleConverter implements ValueParser {

    public static final FloatScaleConverter INSTANCE = new FloatScaleConverter();

    @Override
    public Object parse(JsonReader parser, float scale) throws IOException {
        return JsonValueParser.readFloat(parser) * scale;
    }
}
