package com.ixvonix.lib;

/**
 * String-building snippets shared by the data classes of the common domain entities
 * (toString and hashCode).
 */
public final class uv {
    private uv() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder G(String start) {
        return new StringBuilder(start);
    }

    /** Adds the value's hash to the running hash and multiplies by the factor. */
    public static int T(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Appends the number and the closing character and returns the whole text. */
    public static String z(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }
}
