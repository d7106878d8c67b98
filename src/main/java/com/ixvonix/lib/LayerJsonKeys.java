package com.ixvonix.lib;

public class LayerJsonKeys {
    public static JsonReader2.JsonNames keyNames = JsonReader2.JsonNames.of("nm", "ind", "ks", "hd");
}
