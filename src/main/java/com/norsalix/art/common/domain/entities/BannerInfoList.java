/*
 * Wraps the banner list for serialization under the single key banner_list, using an
 * ArrayListSerializer of BannerInfo for the elements. deserialize records whether the key
 * appeared, and the mask constructor stores EmptyList.INSTANCE when it did not. serialize omits
 * the list when it equals that empty list, unless the encoder asks for defaults. The (List, int)
 * constructor applies the same default for callers who set its low bit, and the no-argument
 * constructor goes through it.
 */
package com.norsalix.art.common.domain.entities;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.Serializable;
import kotlin.collections.EmptyList;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import com.ixvonix.lib.uv;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Wrapper around the banner list. banner_list is optional and defaults to the shared list EmptyList.INSTANCE.
 */
@Serializable
public final class BannerInfoList {

    public static final Companion Companion = new Companion(null);

    /**
     * The public constructors rule out null here, either by checking the argument or by storing
     * EmptyList.INSTANCE.
     */
    public final List<BannerInfo> bannerList;

    /**
     * Keeps a reference to the caller's list rather than a copy. Later changes to a mutable list
     * passed here therefore show through bannerList, equals and hashCode.
     */
    public BannerInfoList(List<BannerInfo> list) {
        Intrinsics.checkNotNullParameter(list, "bannerList");
        this.bannerList = list;
    }

    // Bit 1 of defaultsMask selects the empty list instead of the given one.
    public BannerInfoList(List list, int defaultsMask) {
        List chosen;
        // Only the lowest bit is tested. defaultsMask 2 keeps the given list, and a null list with
        // that mask then fails the null check below.
        if ((defaultsMask & 1) != 0) {
            chosen = EmptyList.INSTANCE;
        } else {
            chosen = list;
        }
        Intrinsics.checkNotNullParameter(chosen, "bannerList");
        this.bannerList = chosen;
    }

    /**
     * Passes null with the default bit set, so the null is never stored and bannerList becomes
     * EmptyList.INSTANCE.
     */
    public BannerInfoList() {
        this(null, 1);
    }

    /**
     * Delegates to List.equals, so two wrappers match when their lists hold equal BannerInfo
     * elements in the same order, whatever List class each one uses. An empty ArrayList therefore
     * equals EmptyList.INSTANCE.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerInfoList)) {
            return false;
        }
        return Intrinsics.areEqual(bannerList, ((BannerInfoList) obj).bannerList);
    }

    /**
     * List.hashCode depends only on the elements and their order, which keeps it consistent with
     * equals.
     */
    @Override
    public int hashCode() {
        return bannerList.hashCode();
    }

    /**
     * Prints the list through its own toString, so each element appears in BannerInfo's format.
     */
    @Override
    public String toString() {
        return uv.G("BannerInfoList(bannerList=").append(bannerList).append(')').toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared $serializer.INSTANCE.
         */
        public final KSerializer<BannerInfoList> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Bit 0 of seenMask tells whether the list was present in the decoded input.
    public BannerInfoList(int seenMask, List list) {
        if ((seenMask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Only bit 0 counts here. A missing banner_list gives EmptyList.INSTANCE, the same value serialize
        // compares against when deciding whether to skip writing it.
        if ((seenMask & 1) == 0) {
            this.bannerList = EmptyList.INSTANCE;
        } else {
            this.bannerList = list;
        }
    }

    public static final class $serializer implements GeneratedSerializer<BannerInfoList> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Declares a single optional element at index 0. The optional flag is why a missing
            // banner_list is accepted and given the default.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.norsalix.art.common.domain.entities.BannerInfoList", INSTANCE, 1);
            generated.addElement("banner_list", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        /**
         * Builds a new ArrayListSerializer around the shared BannerInfo serializer on each call.
         * deserialize and serialize build their own in the same way.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new ArrayListSerializer<>(BannerInfo.$serializer.INSTANCE)};
        }

        @Override
        public BannerInfoList deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Starts at 1 because the sequential path reads the list in every case. The keyed path
            // resets it to 0 and sets the bit only when the key is read.
            int seenMask = 1;
            Object bannerList = null;
            if (input.decodeSequentially()) {
                bannerList = input.decodeSerializableElement(descriptor, 0, (DeserializationStrategy) new ArrayListSerializer<>(BannerInfo.$serializer.INSTANCE), null);
            } else {
                seenMask = 0;
                boolean reading = true;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    // -1 ends the loop, and any index other than 0 is rejected by throwing UnknownFieldException.
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // The list read so far is passed as the previous value, so a repeated
                        // banner_list key is decoded with the earlier list available.
                        bannerList = input.decodeSerializableElement(descriptor, 0, (DeserializationStrategy) new ArrayListSerializer<>(BannerInfo.$serializer.INSTANCE), bannerList);
                        seenMask |= 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(descriptor);
            // An input without banner_list arrives here with seenMask 0 and a null list. The
            // constructor then stores EmptyList.INSTANCE instead of the null.
            return new BannerInfoList(seenMask, (List) bannerList);
        }

        @Override
        public void serialize(Encoder encoder, BannerInfoList value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");

            // A list equal to EmptyList.INSTANCE is written only when the first check passes. When it is left
            // out, it decodes back to EmptyList.INSTANCE.
            if (output.shouldEncodeElementDefault(descriptor, 0) ||
                    !Intrinsics.areEqual(value.bannerList, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(BannerInfo.$serializer.INSTANCE), value.bannerList);
            }
            output.endStructure(descriptor);
        }

        /**
         * There are no type parameters, so the shared empty array is returned.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
