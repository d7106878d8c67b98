/*
 * Converts HTTP bodies to and from JSON with kotlinx.serialization, sharing one Json instance in
 * both directions. Outgoing objects get a serializer looked up from the runtime value and the Json
 * module. They are streamed into a string builder, and the text is wrapped with the given content
 * type. Incoming bodies are read fully as text and then decoded with a serializer found
 * contextually, from the Kotlin type, or from the class, in that order. The no-argument
 * constructor uses the static instance built with defaultConfig.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import io.ktor.util.reflect.TypeInfo;
import io.ktor.http.ContentType;
import io.ktor.http.content.OutgoingContent;
import kotlin.jvm.internal.Intrinsics;

public final class JsonBodyConverter implements BodySerializer {
    public static final Json defaultJson;
    public final Json json;

    static {
        SerializationUtils.buildJson(null, JsonOptionsConfigurator.extraConfig, 1);
        defaultJson = SerializationUtils.buildJson(null, JsonOptionsConfigurator.defaultConfig, 1);
    }

    public JsonBodyConverter() {
        Intrinsics.checkNotNullParameter(defaultJson, "json");
        this.json = defaultJson;
    }

    // Bit 0 of mask selects the default Json instance instead of the given one.
    public JsonBodyConverter(Json json, int mask) {
        Json selected;
        // For example, mask 3 has bit 0 set and picks defaultJson, while mask 2 keeps the json
        // argument.
        if ((mask & 1) != 0) {
            selected = defaultJson;
        } else {
            selected = json;
        }
        Intrinsics.checkNotNullParameter(selected, "json");
        this.json = selected;
    }

    @Override
    public Object fromBody(TypeInfo type, ByteSource3 source) {
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(source, "body");
        // The whole body is read into a String before decoding, so the full payload sits in memory
        // at once.
        return deserializeBody(type, source);
    }

    @Override
    public OutgoingContent toRequestBody(Object data, ContentType contentType) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(data, "data");
        Json json = this.json;
        // The serializer comes from the runtime value and the Json module, not from any declared
        // type.
        KSerializer serializer = SerializationUtils.serializerFor(data, json.module);
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        JsonStringBuilder output = new JsonStringBuilder();
        String bytes;
        try {
            WriteMode mode = WriteMode.OBJ;
            WriteMode.values();
            JsonEncoderBase[] modeReuseCache = new JsonEncoderBase[4];
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(json, "json");
            Intrinsics.checkNotNullParameter(mode, "mode");
            Intrinsics.checkNotNullParameter(modeReuseCache, "modeReuseCache");
            // The composer and encoder are built fresh for every call with an empty reuse cache,
            // so no encoder state carries over between requests.
            JsonComposer composer = new JsonComposer(output, json);
            new StreamingEncoder(composer, json, mode, modeReuseCache).encodeSerializableValue(serializer, data);
            bytes = output.toString();
        } finally {
            // release() runs in finally, so the builder is released even when encoding throws;
            // bytes is taken before release for that reason.
            output.release();
        }
        return new TextRequestContent(bytes, contentType, null,
                4);
    }

    public Object deserializeBody(TypeInfoBase contentType, ByteSource3 bodySource) {
        Intrinsics.checkNotNullParameter(contentType, "type");
        Intrinsics.checkNotNullParameter(bodySource, "body");
        String string = SerializationUtils.readText(bodySource, null, 0, 3);
        SerializerRegistry serializersModule = json.module;
        TypeInfo fullConverterType = (TypeInfo) contentType;
        // First try a contextual serializer registered in the module for the class. Then try one
        // derived from the full Kotlin type, if present. Then try one for the bare class. If all
        // three lookups fail, a not-found error is thrown.
        KSerializer serializer = SerializerRegistry.findContextual(serializersModule, fullConverterType.clazz, null, 2, null);
        if (serializer == null) {
            TypeRef converterType = fullConverterType.kotlinType;
            if (converterType == null) {
                serializer = null;
            } else {
                Intrinsics.checkNotNullParameter(converterType, "type");
                serializer = SerializationUtils.serializerForType(EmptySerializerRegistry.INSTANCE, converterType);
            }
            if (serializer == null) {
                ClassRef clazz = fullConverterType.clazz;
                Intrinsics.checkNotNullParameter(clazz, "<this>");
                serializer = SerializationUtils.serializerForClass(clazz);
                if (serializer == null) {
                    SerializerErrors.throwNotFound(clazz);
                    throw null;
                }
            }
        }
        Object deserialize = json.decodeFromString(serializer, string);
        // A decoded null is rejected here, so a JSON null body fails even when the target type is
        // nullable.
        Intrinsics.checkNotNull(deserialize);
        return deserialize;
    }
}
