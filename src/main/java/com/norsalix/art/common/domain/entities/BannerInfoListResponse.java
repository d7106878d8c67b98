/*
 * Models a response envelope with an error code, an error message and a BannerInfoList payload,
 * each of which is required in serialized form. deserialize gathers the three elements and one bit
 * for each element it reads. The sole constructor throws unless all three bits are set. serialize
 * writes all three elements unconditionally in index order and hands the payload to the
 * BannerInfoList serializer. That serializer's own default applies to an absent banner list inside
 * data.
 */
package com.norsalix.art.common.domain.entities;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import com.ixvonix.lib.uv;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class BannerInfoListResponse {

    public static final Companion Companion = new Companion(null);

    /**
     * Serialized under the same name, errorCode. A decode that lacks this key fails construction
     * rather than leaving 0.
     */
    public final int errorCode;
    /**
     * Stored without a null check. It is the required-field check that makes a decoded instance
     * carry a string that was actually read for it.
     */
    public final String errorMsg;
    /**
     * The nested payload. It still decodes when its banner_list key is absent, and then holds
     * EmptyList.INSTANCE.
     */
    public final BannerInfoList data;

    /**
     * Compares errorCode, then errorMsg, then data. data's equals compares the banner lists
     * element by element.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerInfoListResponse)) {
            return false;
        }
        BannerInfoListResponse bannerInfoListResponse = (BannerInfoListResponse) obj;
        if (errorCode != bannerInfoListResponse.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(errorMsg, bannerInfoListResponse.errorMsg)) {
            return false;
        }
        return Intrinsics.areEqual(data, bannerInfoListResponse.data);
    }

    @Override
    public int hashCode() {
        // data.hashCode() is called directly, so an instance holding null data throws
        // NullPointerException here. For non-null data its value is the banner list's hash.
        return data.hashCode() + uv.T(errorMsg, errorCode * 31, 31);
    }

    @Override
    public String toString() {
        // data is appended through BannerInfoList.toString, which nests its text inside this one.
        StringBuilder sb = uv.G("BannerInfoListResponse(errorCode=");
        sb.append(errorCode);
        sb.append(", errorMsg=");
        sb.append(errorMsg);
        sb.append(", data=");
        sb.append(data);
        sb.append(')');
        return sb.toString();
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
        public final KSerializer<BannerInfoListResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // All three fields are required: seenMask must have bits 0 to 2 set.
    public BannerInfoListResponse(int seenMask, int errorCode, String errorMsg, BannerInfoList data) {
        // For example, an input without errorMsg gives 1 | 4 = 5, so the check fails and throwMissingFieldException
        // receives 5 and 7. Construction never completes, because throw null raises
        // NullPointerException. This is the class's only constructor, so every instance has passed
        // this check.
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // The values are stored as given. The mask test above is the only validation.
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.data = data;
    }

    public static final class $serializer implements GeneratedSerializer<BannerInfoListResponse> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Each element is added with false, which marks it required. This is what the mask 7
            // in the constructor checks against.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.norsalix.art.common.domain.entities.BannerInfoListResponse", INSTANCE, 3);
            generated.addElement("errorCode", false);
            generated.addElement("errorMsg", false);
            generated.addElement("data", false);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Serializers in descriptor index order: int for errorCode, string for errorMsg, and
            // the nested BannerInfoList serializer for data.
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, BannerInfoList.$serializer.INSTANCE};
        }

        @Override
        public BannerInfoListResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String errorMsg = null;
            int errorCode;
            Object data;
            int seenMask;
            // The sequential path reads all three elements in order and sets seenMask to 7, so the
            // constructor check passes.
            if (input.decodeSequentially()) {
                errorCode = input.decodeIntElement(descriptor, 0);
                errorMsg = input.decodeStringElement(descriptor, 1);
                data = input.decodeSerializableElement(descriptor, 2, (DeserializationStrategy) BannerInfoList.$serializer.INSTANCE, null);
                seenMask = 7;
            } else {
                // The keyed path starts with no bits set. For example, input holding only data
                // sets seenMask to 4, which the constructor rejects.
                data = null;
                errorCode = 0;
                seenMask = 0;
                boolean reading = true;
                while (reading) {
                    // -1 ends the loop, and an index outside 0..2 throws UnknownFieldException before the required
                    // check is reached. A key that never appears leaves its bit clear, and the
                    // constructor then rejects the input.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            errorCode = input.decodeIntElement(descriptor, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            errorMsg = input.decodeStringElement(descriptor, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            // The payload read so far is passed as the previous value, so a
                            // repeated data key is decoded with the earlier result available.
                            data = input.decodeSerializableElement(descriptor, 2, (DeserializationStrategy) BannerInfoList.$serializer.INSTANCE, data);
                            seenMask |= 4;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(descriptor);
            return new BannerInfoListResponse(seenMask, errorCode, errorMsg, (BannerInfoList) data);
        }

        @Override
        public void serialize(Encoder encoder, BannerInfoListResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            // There is no shouldEncodeElementDefault test here. None of the three elements has a
            // default, so each one is written every time.
            output.encodeIntElement(descriptor, 0, value.errorCode);
            output.encodeStringElement(descriptor, 1, value.errorMsg);
            output.encodeSerializableElement(descriptor, 2, BannerInfoList.$serializer.INSTANCE, value.data);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // There are no type parameters, so the shared empty array is returned.
            GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
