package com.ixvonix.lib;

public class ShapeJsonKeys {
    /**
     * Names of the JSON keys read for a shape entry.
     */
    public static JsonReader2.JsonNames keyNames = JsonReader2.JsonNames.of("nm", "p", "s", "hd", "d");
}
