/*
 * Serializer for HashSet values with element type E, using a HashSet as both the builder and the
 * finished result. Its descriptor wraps the element serializer's descriptor in HashSetSerializer.
 * Size and iteration come straight from the Set, and insert adds each element to the builder.
 */
package com.ixvonix.lib;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class HashSetSerializer2<E> extends SetSerializerBase {
    public final SerialDescriptor descriptor;

    public HashSetSerializer2(KSerializer<E> eSerializer) {
        super(eSerializer, null);
        Intrinsics.checkNotNullParameter(eSerializer, "eSerializer");
        this.descriptor = new HashSetSerializer(eSerializer.getDescriptor());
    }

    @Override
    public int builderSize(Object obj) {
        HashSet hashSet = (HashSet) obj;
        Intrinsics.checkNotNullParameter(hashSet, "<this>");
        return hashSet.size();
    }

    @Override
    public void checkCapacity(Object obj, int size) {
        // Only null-checks the set; the requested size is ignored.
        Intrinsics.checkNotNullParameter((HashSet) obj, "<this>");
    }

    @Override
    public Iterator collectionIterator(Object obj) {
        Set set = (Set) obj;
        Intrinsics.checkNotNullParameter(set, "<this>");
        return set.iterator();
    }

    @Override
    public int collectionSize(Object obj) {
        Set set = (Set) obj;
        Intrinsics.checkNotNullParameter(set, "<this>");
        return set.size();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public Object newBuilder() {
        return new HashSet();
    }

    @Override
    public Object toBuilder(Object obj) {
        Set<E> set = (Set) obj;
        Intrinsics.checkNotNullParameter(set, "<this>");
        HashSet hashSet = null;
        // An existing HashSet is reused as the builder without copying, so later inserts change
        // the caller's set; any other Set is copied into a new HashSet.
        if (set instanceof HashSet) {
            hashSet = (HashSet) set;
        }
        if (hashSet == null) {
            return new HashSet(set);
        }
        return hashSet;
    }

    @Override
    public Object toResult(Object obj) {
        HashSet hashSet = (HashSet) obj;
        Intrinsics.checkNotNullParameter(hashSet, "<this>");
        // The builder itself is returned, so finishing makes no copy.
        return hashSet;
    }

    @Override
    public void insert(Object obj, int index, Object element) {
        HashSet hashSet = (HashSet) obj;
        Intrinsics.checkNotNullParameter(hashSet, "<this>");
        // The index is ignored and equal elements collapse, since HashSet.add keeps one copy; e.g.
        // inserting "a" twice leaves size 1.
        hashSet.add(element);
    }
}
