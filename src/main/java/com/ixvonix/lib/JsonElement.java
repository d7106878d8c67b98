/*
 * Base for JSON values, with a checked cast to a primitive and a toString that serializes through
 * the shared JSON_ELEMENT adapter.
 */
package com.ixvonix.lib;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
    public JsonPrimitiveValue asJsonPrimitive() {
        if (this instanceof JsonPrimitiveValue) {
            return (JsonPrimitiveValue) this;
        }
        // Any non-primitive subclass ends up here.
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    @Override
    public String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // Lenient mode lets values such as NaN be written instead of rejected.
            jsonWriter.setLenient(true);
            JsonTypeAdapters.JSON_ELEMENT.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // A StringWriter does no real I/O, so an IOException is treated as impossible.
            throw new AssertionError(e);
        }
    }
}
