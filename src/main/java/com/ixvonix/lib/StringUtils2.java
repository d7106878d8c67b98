package com.ixvonix.lib;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Outlined string-building snippets shared by the generated toString/hashCode bodies and the
 * JSON mappers.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** (hash + s.hashCode()) * multiplier, for a field that is never null. */
    public static int addHashAndMultiply(String s, int hash, int multiplier) {
        return (hash + s.hashCode()) * multiplier;
    }

    /** (hash + s.hashCode()) * multiplier, where a null s counts as 0. */
    public static int accumulateHash(String s, int hash, int multiplier) {
        return (hash + (s == null ? 0 : s.hashCode())) * multiplier;
    }

    public static String appendLast(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, Object end) {
        return sb.append(value).append(end).toString();
    }

    /** Writes the field name and opens the array; the caller writes the elements and closes it. */
    public static Iterator startArrayField(JsonGenerator generator, String fieldName, List list) throws IOException {
        generator.writeFieldName(fieldName);
        generator.writeStartArray();
        return list.iterator();
    }
}
