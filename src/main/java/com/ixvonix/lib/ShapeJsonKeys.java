/*
 * Lottie JSON keys for one shape object; matches are reported by list position.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ShapeJsonKeys {
    public static JsonReader.Options keyNames = JsonReader.Options.of("nm", "p", "s", "hd", "d");
}
