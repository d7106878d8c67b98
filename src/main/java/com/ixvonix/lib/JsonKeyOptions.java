/*
 * Shared Lottie JsonReader option set for matching the five keys nm, c, o, tr and hd.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class JsonKeyOptions {
    public static JsonReader.Options keyOptions = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}
