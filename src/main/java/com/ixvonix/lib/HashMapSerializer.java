/*
 * Serializes maps with kotlinx.serialization, using the key and value serializers for each entry
 * and always decoding into a HashMap. The inherited map-like serializer drives the work. When
 * encoding, it takes the size and entry iterator from any Map. When decoding, it gets a HashMap
 * builder from createBuilder or toBuilder, fills it, and passes it to toResult, which returns that
 * same HashMap.
 */
package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.MapLikeSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class HashMapSerializer<K, V> extends MapLikeSerializer {

    public final SerialDescriptor descriptor;

    public HashMapSerializer(KSerializer<K> kSerializer, KSerializer<V> vSerializer) {
        super(kSerializer, vSerializer, null);
        Intrinsics.checkNotNullParameter(kSerializer, "kSerializer");
        Intrinsics.checkNotNullParameter(vSerializer, "vSerializer");
        // The descriptor combines the key and value descriptors once here, so getDescriptor hands
        // back the same final instance on each call.
        this.descriptor = new HashMapDescriptor(kSerializer.getDescriptor(), vSerializer.getDescriptor());
    }

    @Override
    public void checkCapacity(Object obj, int size) {
        // This only checks that the builder is non-null; a HashMap grows on its own, so no
        // capacity is reserved.
        Intrinsics.checkNotNullParameter((HashMap) obj, "<this>");
    }

    @Override
    public Iterator collectionIterator(Object obj) {
        Map<K, V> map = (Map) obj;
        Intrinsics.checkNotNullParameter(map, "<this>");
        return map.entrySet().iterator();
    }

    @Override
    public int collectionSize(Object obj) {
        Map<K, V> map = (Map) obj;
        Intrinsics.checkNotNullParameter(map, "<this>");
        return map.size();
    }

    @Override
    public Object createBuilder() {
        return new HashMap();
    }

    @Override
    public int builderSize(Object obj) {
        HashMap<K, V> hashMap = (HashMap) obj;
        Intrinsics.checkNotNullParameter(hashMap, "<this>");
        return hashMap.size();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public Object toBuilder(Object obj) {
        Map<K, V> map = (Map) obj;
        Intrinsics.checkNotNullParameter(map, "<this>");
        // An existing HashMap is returned itself as the builder, while any other Map is copied
        // into a new HashMap.
        HashMap<K, V> hashMap = map instanceof HashMap ? (HashMap<K, V>) map : null;
        return hashMap == null ? new HashMap(map) : hashMap;
    }

    @Override
    public Object toResult(Object obj) {
        HashMap<K, V> hashMap = (HashMap) obj;
        Intrinsics.checkNotNullParameter(hashMap, "<this>");
        // No conversion is needed, because the builder already is the final HashMap.
        return hashMap;
    }
}
