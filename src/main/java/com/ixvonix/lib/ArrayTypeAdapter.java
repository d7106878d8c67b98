/*
 * Converts Java arrays to and from JSON arrays for Gson. The factory accepts array types only,
 * whether raw or generic. It looks up the Gson adapter for the element type and wraps it in an
 * ArrayTypeAdapter. Reading and writing then pass each element, in index order, to the wrapped
 * element adapter. JSON null maps to a null array in both directions.
 */
package com.ixvonix.lib;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class ArrayTypeAdapter<E> extends JsonTypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> JsonTypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            Type type = typeToken.getType();
            // Any type that is neither a generic array type nor an array class yields null, so
            // Gson moves on to other factories. For example, List<String> is declined, while
            // String[] and T[] are accepted.
            if (!(type instanceof GenericArrayType) && (!(type instanceof Class) || !((Class) type).isArray())) {
                return null;
            }
            Type genericComponentType = type instanceof GenericArrayType ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
            // The class that TypeUtils returns for the component type becomes componentType, which
            // fixes the runtime class of every array that read builds.
            return new ArrayTypeAdapter(gson, gson.getAdapter(TypeToken.get(genericComponentType)), TypeUtils.getRawType(genericComponentType));
        }
    };
    public final JsonTypeAdapter<E> elementAdapter;
    public final Class<E> componentType;

    public ArrayTypeAdapter(Gson gson, JsonTypeAdapter<E> typeAdapter, Class<E> cls) {
        // Element reads and writes go through a RuntimeTypeAdapter built from the Gson instance,
        // the component adapter and the component class, not through the component adapter
        // directly.
        this.elementAdapter = new RuntimeTypeAdapter(gson, typeAdapter, cls);
        this.componentType = cls;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // Elements are buffered in a list because the JSON array's length is known only at
        // endArray. The result is then sized exactly, so [] yields a zero-length array.
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            arrayList.add(this.elementAdapter.read(jsonReader));
        }
        jsonReader.endArray();
        int size = arrayList.size();
        // Array.newInstance with the component class can also build primitive arrays such as
        // int[]. For those, Array.set unboxes each buffered element as it stores it.
        Object newInstance = Array.newInstance(this.componentType, size);
        for (int i = 0; i < size; i++) {
            Array.set(newInstance, i, arrayList.get(i));
        }
        return newInstance;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginArray();
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            this.elementAdapter.write(jsonWriter, (E) Array.get(obj, i));
        }
        jsonWriter.endArray();
    }
}
