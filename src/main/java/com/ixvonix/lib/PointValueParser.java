/*
 * Lottie value parser that reads a point as two numbers and scales each one. The point may be a
 * JSON array or bare values. The shared INSTANCE is what the parse entry point forwards through
 * readPoint.
 */
package com.ixvonix.lib;

import java.io.IOException;
import com.airbnb.lottie.parser.ValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class PointValueParser implements ValueParser {
    public static final PointValueParser INSTANCE = new PointValueParser();

    // coordinates are stored as percentages and scaled by f
    @Override
    public Object parse(JsonReader reader, float f) throws IOException {
        return readPoint(reader, f);
    }

    public Object readPoint(JsonReader reader, float f) throws IOException {
        boolean isArray = reader.peek() == JsonReader.JsonToken2.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        // Drops any values after x and y, such as a third coordinate, so endArray finds the
        // array's end.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Example: [50, 25, 0] with f = 2 gives (1.0, 0.5), and the trailing 0 is skipped.
        return new PointF2((x / 100.0f) * f, (y / 100.0f) * f);
    }
}
