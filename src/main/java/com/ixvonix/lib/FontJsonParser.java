/*
 * Font JSON keys; a match is reported by its index in this order.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class FontJsonParser {
    public static final JsonReader.Options OPTIONS =
            JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
