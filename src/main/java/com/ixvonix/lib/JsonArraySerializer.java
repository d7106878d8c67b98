/*
 * Serializes JSON arrays as plain lists of JSON elements. deserialize checks the decoder, decodes
 * a list through a list serializer over the element serializer and wraps the result in a
 * JsonArray. serialize checks the encoder and writes the array through the same kind of list
 * serializer. The nested descriptor reports its own serial name but forwards every other query to
 * that list's descriptor, so the array is described like the list apart from its name.
 */
package com.ixvonix.lib;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElementSerializer;

/**
 * The default serializer for [JsonArray]
 */
public final class JsonArraySerializer implements KSerializer {
    public static final JsonArraySerializer instance = new JsonArraySerializer();
    /**
     * Points to the nested singleton, so getDescriptor returns the same object on every call.
     */
    public static final SerialDescriptor descriptor = JsonArrayDescriptor.instance;

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Runs before any element is read, so decoding stops there if this check throws.
        KotlinHelpers.verifyDecoder(decoder);
        return new JsonArray(
                (List) ((CollectionSerializer) KotlinHelpers.listSerializer(JsonElementSerializer.INSTANCE)).deserialize(decoder)
        );
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        JsonArray value = (JsonArray) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        KotlinHelpers.verifyEncoder(encoder);
        ((SetSerializerBase) KotlinHelpers.listSerializer(JsonElementSerializer.INSTANCE)).serialize(encoder, value);
    }

    /**
     * The default descriptor for [JsonArraySerializer]
     */
    public static final class JsonArrayDescriptor implements SerialDescriptor {
        public static final JsonArrayDescriptor instance = new JsonArrayDescriptor();
        public static final String serialName = "kotlinx.serialization.json.JsonArray";
        /**
         * Taken once per descriptor instance from a list serializer over JSON elements; every
         * method below except a() forwards to it.
         */
        public final SerialDescriptor elementDescriptor = ((ListSerializerBase) KotlinHelpers.listSerializer(JsonElementSerializer.INSTANCE)).descriptor;

        @Override
        public String a() {
            // Only this method differs from the element list descriptor, giving the array its own
            // serial name.
            return serialName;
        }

        @Override
        public boolean c() {
            return this.elementDescriptor.c();
        }

        @Override
        public int d(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            // The name is looked up in the list descriptor, so the result matches what that
            // descriptor returns for it.
            return this.elementDescriptor.d(name);
        }

        @Override
        public NamedType e() {
            return this.elementDescriptor.e();
        }

        @Override
        public int f() {
            return this.elementDescriptor.f();
        }

        @Override
        public String g(int index) {
            return this.elementDescriptor.g(index);
        }

        @Override
        public boolean h() {
            return this.elementDescriptor.h();
        }

        @Override
        public List<Annotation> i(int index) {
            return this.elementDescriptor.i(index);
        }

        @Override
        public SerialDescriptor j(int index) {
            return this.elementDescriptor.j(index);
        }
    }
}
