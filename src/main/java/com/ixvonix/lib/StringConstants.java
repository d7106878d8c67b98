/*
 * Holds a fixed public array of three string constants.
 */
package com.ixvonix.lib;

public final class StringConstants {

    public static final String[] strings = new String[]{
            "_rIOgQguIa",
            "SsDEFQKrRd",
            "t9SbNVyoKH",
    };

}
