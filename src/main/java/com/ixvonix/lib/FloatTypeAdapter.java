/*
 * Gson adapter that maps JSON numbers to Float and back, with JSON null mapped to and from Java
 * null.
 */
package com.ixvonix.lib;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import com.google.gson.Gson;

public class FloatTypeAdapter extends JsonTypeAdapter {

    public FloatTypeAdapter(Gson jsonUtils) {}

    @Override
    public Object read(JsonReader paramJsonReader) throws IOException {
        if (paramJsonReader.peek() == JsonToken.NULL) {
            paramJsonReader.nextNull();
            return null;
        }
        // The value is read as a double and then narrowed, so values beyond float range become
        // infinity and extra precision is lost.
        return (float) paramJsonReader.nextDouble();
    }

    @Override
    public void write(JsonWriter paramJsonWriter, Object paramNumber) throws IOException {
        Number number = (Number) paramNumber;
        if (number == null) {
            paramJsonWriter.nullValue();
            return;
        }
        Gson.validateFloat(number.floatValue());
        // Writes the original Number, not its float value.
        paramJsonWriter.value(number);
    }
}
