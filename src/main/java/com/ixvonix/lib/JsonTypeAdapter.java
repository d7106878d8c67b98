/*
 * Abstract pair of operations that writes a value of type T to a Gson JsonWriter and reads one
 * back from a JsonReader.
 */
package com.ixvonix.lib;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Provide Json serialization and deserialization of objects.
 */
public abstract class JsonTypeAdapter<T> {

    public abstract void write(JsonWriter writer, T value) throws IOException;

    public abstract T read(JsonReader reader) throws IOException;
}
