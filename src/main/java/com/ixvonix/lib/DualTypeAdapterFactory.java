/*
 * Lets one JSON type adapter serve two classes: Gson asks each registered factory for the types it
 * needs, and create answers with the shared adapter only for those two raw types.
 */
package com.ixvonix.lib;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Factory that returns the given {@link JsonTypeAdapter} for either of
 * two specific raw types, and {@code null} for any other type.
 */
public class DualTypeAdapterFactory implements JsonAdapterFactory
{
    public final Class rawTypeA;
    public final Class rawTypeB;

    public final JsonTypeAdapter adapter;

    @Override
    public String toString() {
        return Analytics2.builder("Factory[type=").append(rawTypeA.getName()).append("+")
                .append(rawTypeB.getName()).append(",adapter=").append(adapter).append("]").toString();
    }

    public DualTypeAdapterFactory(Class typeA, Class typeB,
                                  JsonTypeAdapter adapter)
    {
        rawTypeA = typeA;
        rawTypeB = typeB;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> JsonTypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();

        // Identity comparison on the raw class, so subclasses do not match while generic forms do;
        // e.g. with rawTypeA = List.class, a request for ArrayList gets null, but List<String>
        // matches because its raw type is List.
        if (raw == rawTypeA || raw == rawTypeB) {
            return (JsonTypeAdapter<T>) adapter;
        }
        return null;
    }
}
