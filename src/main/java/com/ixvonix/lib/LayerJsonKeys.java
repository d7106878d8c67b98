package com.ixvonix.lib;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class LayerJsonKeys {
    public static JsonReader.JsonNames keyNames = JsonReader.JsonNames.of("nm", "ind", "ks", "hd");
}
