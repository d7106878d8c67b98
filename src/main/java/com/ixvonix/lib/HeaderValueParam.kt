/*
 * Holds a single name/value parameter of a header value; two parameters are equal when both fields
 * match ignoring case.
 */
package com.ixvonix.lib

import java.util.Locale

public class HeaderValueParam(val name: String, val value: String) {

    override fun equals(other: Any?): Boolean {
        return if (other is HeaderValueParam)
            // Both fields ignore letter case, so ("Charset", "UTF-8") equals ("charset", "utf-8").
            other.name.equals(name, true) && other.value.equals(value, true)
        else
            false
    }

    // Case-insensitive, consistent with equals.
    override fun hashCode(): Int {
        var result = name.lowercase(Locale.ROOT).hashCode()
        result += 31 * result + value.lowercase(Locale.ROOT).hashCode()
        return result
    }

    public override fun toString(): String {
        return "HeaderValueParam(name=$name, value=$value)"
    }
}
