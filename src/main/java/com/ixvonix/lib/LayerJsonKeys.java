/*
 * Lottie JSON keys for layer parsing; the reader reports each match by list position.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class LayerJsonKeys {
    public static JsonReader.Options keyNames = JsonReader.Options.of("nm", "ind", "ks", "hd");
}
