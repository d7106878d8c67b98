/*
 * Stand-in for converter-logansquare (com.github.aurae.retrofit2:converter-logansquare), which Maven
 * Central does not serve: a Retrofit Converter.Factory that hands bodies to LoganSquare. Only
 * create() is called by the app.
 */
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final ParameterizedType<Object> parameterized = parameterized(type);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    return LoganSquare.parse(body.byteStream(), parameterized);
                } finally {
                    body.close();
                }
            }
        };
    }

    /** LoganSquare's type for a (possibly generic) Java type, e.g. ResultData<PaintingTaskBriefList>. */
    @SuppressWarnings("unchecked")
    private static ParameterizedType<Object> parameterized(Type type) {
        try {
            java.lang.reflect.Constructor<?> ctor = Class.forName("com.bluelinelabs.logansquare.ParameterizedType$ConcreteParameterizedType").getConstructor(Type.class);
            ctor.setAccessible(true);
            return (ParameterizedType<Object>) ctor.newInstance(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            @SuppressWarnings("unchecked")
            public RequestBody convert(Object value) throws IOException {
                String json;
                if (value instanceof List) {
                    List<Object> list = (List<Object>) value;
                    json = list.isEmpty() ? "[]" : LoganSquare.serialize(list, (Class<Object>) list.get(0).getClass());
                } else if (value instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) value;
                    json = map.isEmpty() ? "{}" : LoganSquare.serialize(map, (Class<Object>) map.values().iterator().next().getClass());
                } else {
                    json = LoganSquare.serialize(value);
                }
                return RequestBody.create(JSON, json);
            }
        };
    }
}
