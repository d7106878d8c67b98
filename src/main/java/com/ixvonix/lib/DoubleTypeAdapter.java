/*
 * Gson type adapter for doubles that reads a JSON null as a null Double and refuses to write NaN
 * or infinite numbers, which JSON cannot represent.
 */
package com.ixvonix.lib;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import com.google.gson.Gson;

public class DoubleTypeAdapter extends JsonTypeAdapter {
	@Override
	public Object read(JsonReader reader) throws IOException {
		Double value;
		if (reader.peek() == JsonToken.NULL) {
			// Consumes the null token so the reader moves past it before returning null.
			reader.nextNull();
			value = null;
		} else {
			value = reader.nextDouble();
		}

		return value;
	}

	@Override
	public void write(JsonWriter writer, Object o) throws IOException {
		Number number = (Number) o;
		if (number == null) {
			writer.nullValue();
		} else {
			double value = number.doubleValue();
			// For example, 1.0/0 fails here as Infinity. Finite values are written as the original
			// Number, not as the converted double.
			if (Double.isNaN(value) || Double.isInfinite(value)) {
				throw new IllegalArgumentException(value + " is not a valid double value as per JSON specification.");
			}
			writer.value(number);
		}
	}

	public DoubleTypeAdapter(Gson jsonUtils) {
	}
}
