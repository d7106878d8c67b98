package com.ixvonix.lib;

public class JsonKeyOptions {
    /**
     * JSON field names recognized when reading this object, kept in a fixed order.
     */
    public static JsonReader2.JsonNames keyOptions = JsonReader2.JsonNames.of("nm", "c", "o", "tr", "hd");
}
