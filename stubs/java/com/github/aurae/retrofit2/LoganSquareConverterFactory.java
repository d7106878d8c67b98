// Stand-in for converter-logansquare's com.github.aurae.retrofit2.LoganSquareConverterFactory (not served): a Retrofit
// Converter.Factory that hands JSON bodies on to LoganSquare (served), reading a response with the generated
// JsonObjectMapper of the declared type and writing a request body the same way.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit asks this factory for a converter per declared type. A plain class is parsed straight
 * by LoganSquare. List<X> goes to parseList and Map<K,X> to parseMap, which gives String keys
 * whatever K is. Any other parameterized type is read and written through a LoganSquare
 * ParameterizedType that loanType builds by reflection. Returning null for any other type lets
 * Retrofit try its next factory. Request bodies are always serialised as UTF-8 JSON.
 */
public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private LoganSquareConverterFactory() {
    }

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class) {
            Class<?> cls = (Class<?>) type;
            return body -> {
                try {
                    return LoganSquare.parse(body.byteStream(), cls);
                } finally {
                    body.close();
                }
            };
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type raw = parameterized.getRawType();
            Type[] args = parameterized.getActualTypeArguments();
            if (raw == List.class && args[0] instanceof Class) {
                Class<?> item = (Class<?>) args[0];
                return body -> {
                    try {
                        return LoganSquare.parseList(body.byteStream(), item);
                    } finally {
                        body.close();
                    }
                };
            }
            if (raw == Map.class && args[1] instanceof Class) {
                Class<?> value = (Class<?>) args[1];
                return body -> {
                    try {
                        return LoganSquare.parseMap(body.byteStream(), value);
                    } finally {
                        body.close();
                    }
                };
            }
            com.bluelinelabs.logansquare.ParameterizedType<Object> logan = loganType(type);
            return body -> {
                try {
                    return LoganSquare.parse(body.byteStream(), logan);
                } finally {
                    body.close();
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class) {
            return value -> RequestBody.create(JSON, LoganSquare.serialize(value));
        }
        if (type instanceof ParameterizedType) {
            com.bluelinelabs.logansquare.ParameterizedType<Object> logan = loganType(type);
            return value -> RequestBody.create(JSON, LoganSquare.serialize(value, logan));
        }
        return null;
    }

    /**
     * LoganSquare builds its ParameterizedType from a reflect Type only through a non-public subclass; it is
     * reached by reflection so generic types such as ResultData&lt;T&gt; find their generated mappers.
     */
    @SuppressWarnings("unchecked")
    private static com.bluelinelabs.logansquare.ParameterizedType<Object> loganType(Type type) {
        try {
            Constructor<?> constructor = Class.forName(
                    "com.bluelinelabs.logansquare.ParameterizedType$ConcreteParameterizedType")
                    .getDeclaredConstructor(Type.class);
            constructor.setAccessible(true);
            return (com.bluelinelabs.logansquare.ParameterizedType<Object>) constructor.newInstance(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LoganSquare cannot map " + type, e);
        }
    }
}
