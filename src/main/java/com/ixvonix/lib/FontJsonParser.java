package com.ixvonix.lib;

public class FontJsonParser {
    /**
     * Built once when the class loads and shared by all users.
     */
    public static final JsonReader2.JsonNames OPTIONS =
            JsonReader2.JsonNames.of("fFamily", "fName", "fStyle", "ascent");
}
