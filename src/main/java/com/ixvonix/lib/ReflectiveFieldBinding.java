/*
 * Binds one reflected field to JSON for a Gson reflective adapter. read takes a value from the
 * value adapter and assigns it to the field. write reads the field and writes it through the
 * adapter or through a RuntimeTypeAdapterWrapper. writeField decides whether the field is emitted
 * at all.
 */
package com.ixvonix.lib;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;

public class ReflectiveFieldBinding extends ReflectiveTypeAdapterFactory.FieldBinding {
    public final ValueAdapter typeAdapter;
    public final boolean nullSafe;
    public final boolean typeAdapterDirect;
    public final Field field;
    public final JsonMapper gson;
    public final TypeInfo typeToken;

    public ReflectiveFieldBinding(ReflectiveTypeAdapterFactory factory, String name, boolean serialized, boolean deserialized, Field field, boolean typeAdapterDirect, ValueAdapter typeAdapter, JsonMapper gson, TypeInfo typeToken, boolean nullSafe) {
        super(name, serialized, deserialized);
        this.field = field;
        this.typeAdapterDirect = typeAdapterDirect;
        this.typeAdapter = typeAdapter;
        this.gson = gson;
        this.typeToken = typeToken;
        this.nullSafe = nullSafe;
    }

    @Override
    public void read(JsonReader reader, Object obj) throws IOException, IllegalAccessException {
        Object fieldValue = typeAdapter.read(reader);
        // With nullSafe set, a null read leaves the field's current value in place. Otherwise null
        // is assigned, and Field.set rejects null for a primitive field with
        // IllegalArgumentException.
        if (fieldValue != null || !nullSafe) {
            field.set(obj, fieldValue);
        }
    }

    @Override
    public void write(JsonWriter writer, Object obj) throws IOException, IllegalAccessException {
        Object fieldValue = field.get(obj);
        // When the adapter is not direct, a new wrapper is built on every write from the mapper,
        // the adapter and the field's declared type.
        ValueAdapter t = typeAdapterDirect ? typeAdapter : new RuntimeTypeAdapterWrapper(
                gson,
                typeAdapter,
                typeToken.getType());
        t.write(writer, fieldValue);
    }

    @Override
    public boolean writeField(Object obj) throws IOException, IllegalAccessException {
        if (!serialized) {
            return false;
        }
        // A field that is not serialized is never written. Otherwise it is written unless it
        // refers to the object that holds it.
        return field.get(obj) != obj;
    }
}
