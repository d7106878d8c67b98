/*
 * Static helpers that read floats, colors and points from a streaming Lottie JsonReader, leaving
 * the reader after the value they read. readPoints loops readPoint over nested arrays. For
 * object-form points, readPoint reads each coordinate with readFloat.
 */
package com.ixvonix.lib;

import android.graphics.Color;
import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class JsonValueParser {
	public static final JsonReader.Options XY_KEYS = JsonReader.Options.of("x", "y");

	public static float readFloat(JsonReader jsonReader2) throws IOException {
		JsonReader.JsonToken2 peek = jsonReader2.peek();
		// The array branch takes the first element and skips the rest, so [0.5, 9] reads 0.5. The
		// numeric branch reads a bare number.
		int ordinal = peek.ordinal();
		if (ordinal == 0) {
			jsonReader2.beginArray();
			float nextDouble = (float) jsonReader2.nextDouble();
			while (jsonReader2.hasNext()) {
				jsonReader2.skipValue();
			}
			jsonReader2.endArray();
			return nextDouble;
		} else if (ordinal == 6) {
			return (float) jsonReader2.nextDouble();
		} else {
			// Any other token is rejected with an IllegalArgumentException that names the token.
			throw new IllegalArgumentException("Unknown value for token of type " + peek);
		}
	}

	public static int readColor(JsonReader jsonReader2) throws IOException {
		jsonReader2.beginArray();
		// Each channel is a 0 to 1 fraction, scaled to 0 to 255 and truncated. For example, [1,
		// 0.5, 0, 1] gives red 255, green 127 and blue 0. Alpha is always 255, and any elements
		// after the third are skipped.
		int nextDouble = (int) (jsonReader2.nextDouble() * 255.0d);
		int nextDouble2 = (int) (jsonReader2.nextDouble() * 255.0d);
		int nextDouble3 = (int) (jsonReader2.nextDouble() * 255.0d);
		while (jsonReader2.hasNext()) {
			jsonReader2.skipValue();
		}
		jsonReader2.endArray();
		return Color.argb(255, nextDouble, nextDouble2, nextDouble3);
	}

	/**
	 * Each inner array is opened and closed here, so readPoint sees its numbers directly and takes
	 * the bare-number branch. The scale f is passed through to every point.
	 */
	public static List<PointF> readPoints(JsonReader jsonReader2, float f) throws IOException {
		ArrayList<PointF> arrayList = new ArrayList<>();
		jsonReader2.beginArray();
		while (jsonReader2.peek() == JsonReader.JsonToken2.BEGIN_ARRAY) {
			jsonReader2.beginArray();
			arrayList.add(readPoint(jsonReader2, f));
			jsonReader2.endArray();
		}
		jsonReader2.endArray();
		return arrayList;
	}

	public static PointF readPoint(JsonReader jsonReader2, float f) throws IOException {
		int ordinal = jsonReader2.peek().ordinal();
		if (ordinal == 0) {
			jsonReader2.beginArray();
			float nextDouble = (float) jsonReader2.nextDouble();
			float nextDouble2 = (float) jsonReader2.nextDouble();
			// Extra elements, such as a third coordinate, are skipped up to the closing bracket.
			while (jsonReader2.peek() != JsonReader.JsonToken2.END_ARRAY) {
				jsonReader2.skipValue();
			}
			jsonReader2.endArray();
			// Both coordinates are multiplied by the scale f, so [2, 3] with f 1.5 gives (3, 4.5).
			return new PointF(nextDouble * f, nextDouble2 * f);
		} else if (ordinal == 2) {
			jsonReader2.beginObject();
			float f2 = 0.0f;
			float f3 = 0.0f;
			while (jsonReader2.hasNext()) {
				// x and y match XY_KEYS index 0 and 1. Other keys are skipped along with their
				// values, and a missing key leaves that coordinate at 0.
				int selectName = jsonReader2.selectName(XY_KEYS);
				if (selectName != 0) {
					if (selectName != 1) {
						jsonReader2.skipName();
						jsonReader2.skipValue();
					} else {
						f3 = readFloat(jsonReader2);
					}
				} else {
					f2 = readFloat(jsonReader2);
				}
			}
			jsonReader2.endObject();
			return new PointF(f2 * f, f3 * f);
		} else if (ordinal == 6) {
			// Here the reader is already inside an array, so two numbers are read, the remaining
			// elements are skipped, and the closing bracket is left for the caller.
			float nextDouble = (float) jsonReader2.nextDouble();
			float nextDouble2 = (float) jsonReader2.nextDouble();
			while (jsonReader2.hasNext()) {
				jsonReader2.skipValue();
			}
			return new PointF(nextDouble * f, nextDouble2 * f);
		} else {
			throw new IllegalArgumentException(ViewGroup2.newBuilder("Unknown point starts with ").append(jsonReader2.peek()).toString());
		}
	}
}
