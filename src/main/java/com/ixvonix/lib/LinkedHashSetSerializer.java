/*
 * kotlinx.serialization serializer that decodes sets into a LinkedHashSet, so elements keep the
 * order in which they were read. The LinkedHashSet serves as its own builder, so toResult hands it
 * back unchanged. Encoding only reads the size and iterator of whatever Set it is given. The
 * descriptor wraps the element serializer's descriptor in a SetDescriptor.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LinkedHashSetSerializer<E> extends SetSerializerBase {
    public final SerialDescriptor descriptor;

    public LinkedHashSetSerializer(KSerializer<E> kSerializer) {
        super(kSerializer, null);
        Intrinsics.checkNotNullParameter(kSerializer, "eSerializer");
        this.descriptor = new SetDescriptor(kSerializer.getDescriptor());
    }

    @Override
    public Object builder() {
        return new LinkedHashSet<>();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public Object toResult(Object builder) {
        LinkedHashSet linkedHashSet = (LinkedHashSet) builder;
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        return linkedHashSet;
    }

    @Override
    public int builderSize(Object builder) {
        LinkedHashSet linkedHashSet = (LinkedHashSet) builder;
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        return linkedHashSet.size();
    }

    @Override
    public void checkCapacity(Object builder, int size) {
        // A LinkedHashSet needs no capacity reserved in advance, so this only null-checks the
        // builder and ignores size.
        Intrinsics.checkNotNullParameter((LinkedHashSet) builder, "<this>");
    }

    @Override
    public Iterator collectionIterator(Object collection) {
        Set set = (Set) collection;
        Intrinsics.checkNotNullParameter(set, "<this>");
        return set.iterator();
    }

    @Override
    public int collectionSize(Object collection) {
        Set set = (Set) collection;
        Intrinsics.checkNotNullParameter(set, "<this>");
        return set.size();
    }

    // Reuses the set when it already is a LinkedHashSet, otherwise copies it
    @Override
    public Object toBuilder(Object collection) {
        Set set = (Set) collection;
        Intrinsics.checkNotNullParameter(set, "<this>");
        LinkedHashSet linkedHashSet;
        if (set instanceof LinkedHashSet) {
            linkedHashSet = (LinkedHashSet) set;
        } else {
            linkedHashSet = null;
        }
        // Any other Set, for example a HashSet, is copied in its own iteration order, so inserts
        // do not touch the original. A reused LinkedHashSet is changed in place.
        return linkedHashSet == null ? new LinkedHashSet<>(set) : linkedHashSet;
    }

    @Override
    public void insert(Object builder, int index, Object element) {
        LinkedHashSet linkedHashSet = (LinkedHashSet) builder;
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        // The index is ignored. A duplicate element leaves the set unchanged, so the decoded set
        // can be smaller than the encoded element count.
        linkedHashSet.add(element);
    }
}
