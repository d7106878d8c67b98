/*
 * Converts between AtomicLong values and their JSON numbers by handing the number work to a
 * wrapped adapter. Reading puts the delegate's number into a new AtomicLong, and writing takes out
 * the current long before delegating.
 */
package com.ixvonix.lib;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class AtomicLongAdapter extends JsonTypeAdapter {


    public final JsonTypeAdapter delegate;

    public AtomicLongAdapter(JsonTypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        // The delegate must return a Number, or the cast fails.
        Number value = (Number) this.delegate.read(jsonReader);
        return new AtomicLong(value.longValue());
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {

        long j = ((AtomicLong) value).get();
        delegate.write(jsonWriter, j);
    }
}
