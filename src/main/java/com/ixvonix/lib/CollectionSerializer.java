/*
 * Abstract kotlinx.serialization base that decodes a collection through a mutable builder.
 * Subclasses supply how to create, size, fill and finish that builder, and deserialize calls
 * readCollection with no existing collection. readCollection makes a new builder, opens a
 * structure on the decoder, reads elements either in one sized pass or one index at a time, ends
 * the structure, and converts the builder into the result.
 */
package com.ixvonix.lib;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionSerializer<Element, Collection, Builder> implements KSerializer<Collection> {
    public CollectionSerializer() {
    }

    public CollectionSerializer(DefaultConstructorMarker marker) {
    }

    @Override
    public Collection deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return readCollection(decoder, null);
    }

    public abstract void checkCapacity(Builder builder, int size);

    public abstract Iterator<Element> collectionIterator(Collection collection);

    public abstract int collectionSize(Collection collection);

    public abstract Builder newBuilder();

    public abstract void readAll(SerialDecoder serialDecoder, Builder builder, int startIndex, int size);

    public abstract void readElement(SerialDecoder serialDecoder, int index, Builder builder, boolean checkIndex);

    public abstract Builder toBuilder(Collection collection);

    public abstract Collection toResult(Builder builder);

    public final Collection readCollection(Decoder decoder, Collection collection) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Builder newBuilder = newBuilder();
        // Decoded element indices are shifted by the builder's starting size, so elements are
        // placed after any the builder already holds; for an empty new builder the shift is 0.
        int builderSize = builderSize(newBuilder);
        SerialDecoder serialDecoder = decoder.c(getDescriptor());
        // When decodeNotNullMark returns true, the element count is read up front and readAll
        // fills the builder in one pass; otherwise indices are pulled one by one until the decoder
        // signals the end.
        if (serialDecoder.decodeNotNullMark()) {
            int decodeCollectionSize = serialDecoder.decodeCollectionSize(getDescriptor());
            checkCapacity(newBuilder, decodeCollectionSize);
            readAll(serialDecoder, newBuilder, builderSize, decodeCollectionSize);
        } else {
            while (true) {
                int decodeElementIndex = serialDecoder.decodeElementIndex(getDescriptor());
                // -1 ends the loop; any other value is an element position, e.g. index 2 with
                // builderSize 0 is read into slot 2.
                if (decodeElementIndex == -1) {
                    break;
                }
                readElement(serialDecoder, builderSize + decodeElementIndex, newBuilder, true);
            }
        }
        // endStructure must run on both paths, after all elements are read and before the builder
        // becomes the result.
        serialDecoder.endStructure(getDescriptor());
        return toResult(newBuilder);
    }

    public abstract int builderSize(Builder builder);
}
