/*
 * A Gson type adapter factory that honours a @JsonAdapter annotation on a target class. create
 * reads the annotation from the raw type and passes it to getTypeAdapter. That method instantiates
 * the annotation's class through the ObjectConstructorFactory and builds an adapter depending on
 * whether the instance is a type adapter, a factory, or a serializer and/or deserializer.
 * Returning null for an unannotated class lets Gson move on to its other factories.
 */
package com.ixvonix.lib;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapterFactory;

/**
 * Adapter annotation factory. See {@link JsonAdapterAnnotation} for usage.
 */
public final class JsonAdapterFactory implements TypeAdapterFactory {
    public final ObjectConstructorFactory constructorConstructor;

    public JsonAdapterFactory(ObjectConstructorFactory constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override public <T> JsonTypeAdapter<T> create(
            Gson gson, TypeToken<T> targetType) {
        Class<? super T> rawType = targetType.getRawType();

        // Only an annotation on the raw class itself is read here.
        JsonAdapter annotation = rawType.getAnnotation(JsonAdapter.class);
        if (annotation == null) {
            return null;
        }

        return (JsonTypeAdapter<T>) getTypeAdapter(constructorConstructor, gson, targetType, annotation);
    }

    public JsonTypeAdapter<?> getTypeAdapter(ObjectConstructorFactory constructorConstructor,
                                          Gson gson, TypeToken<?> type, JsonAdapter annotation) {
        // The annotation's value class is turned into an instance through the constructor factory
        // before its kind is checked below.
        Object instance = constructorConstructor.create(TypeToken.get(annotation.value())).createMap();

        JsonTypeAdapter<?> typeAdapter;
        if (instance instanceof JsonTypeAdapter) {
            typeAdapter = (JsonTypeAdapter<?>) instance;
        } else if (instance instanceof TypeAdapterFactory) {
            typeAdapter = ((TypeAdapterFactory) instance).create(gson, type);
        } else if (instance instanceof JsonValueSerializer || instance instanceof JsonValueDeserializer) {
            JsonValueSerializer serializer = instance instanceof JsonValueSerializer
                    ? (JsonValueSerializer) instance
                    : null;
            JsonValueDeserializer deserializer = instance instanceof JsonValueDeserializer
                    ? (JsonValueDeserializer) instance
                    : null;
            // Either half is null when the instance implements only one of the two interfaces; for
            // example, a pure serializer yields a null deserializer.
            typeAdapter = new SerializerTypeAdapter<>(serializer, deserializer, gson, type, null);
        } else {
            throw new IllegalArgumentException("Invalid attempt to bind an instance of "
                    + instance.getClass().getName() + " as a @JsonAdapter for " + type.toString() + "."
                    + " @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory,"
                    + " JsonSerializer or JsonDeserializer.");
        }

        // The null-safe wrap applies to every kind of adapter built above, including one returned
        // by a factory. A null from a factory is returned unwrapped.
        if (typeAdapter != null && annotation.nullSafe()) {
            typeAdapter = new NullSafeTypeAdapter(typeAdapter);
        }

        return typeAdapter;
    }
}
