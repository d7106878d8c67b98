/*
 * Lottie value parser that reads a point from JSON and multiplies both coordinates by the given
 * scale. The point may be given as an array, an object or bare numbers.
 */
package com.ixvonix.lib;

import android.graphics.PointF;

import java.io.IOException;
import com.airbnb.lottie.parser.ValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class PointFParser implements ValueParser {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        PointF pointF;
        JsonReader.JsonToken2 token = reader.peek();
        if (token == JsonReader.JsonToken2.BEGIN_ARRAY) {
            pointF = JsonValueParser.readPoint(reader, scale);
        } else if (token == JsonReader.JsonToken2.BEGIN_OBJECT) {
            pointF = JsonValueParser.readPoint(reader, scale);
        } else if (token == JsonReader.JsonToken2.NUMBER) {
            // Bare numbers are read as two consecutive values, x then y. For example, 3 and 4 with
            // scale 2 give (6, 8). Any remaining values in the enclosing container are then
            // skipped.
            pointF = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
        } else {
            // Any other token, such as a string or null, is rejected.
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
        return pointF;
    }
}
