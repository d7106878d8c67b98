/*
 * Holds one banner record and converts it to and from kotlinx.serialization formats through the
 * nested $serializer singleton, which Companion.serializer returns. deserialize reads up to seven
 * optional elements and records one bit for each element it reads. It then passes the values and
 * bits to the mask constructor, which puts an empty string or zero in place of each element not
 * read. serialize leaves an element out when it equals that same default and the encoder does not
 * ask for defaults, so an omitted element decodes back to the value it had. The serial names type,
 * banner_img and reference_key differ from the matching field names.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class BannerInfo {

    /**
     * Static holder for serializer(). The null argument only selects the constructor that takes a
     * DefaultConstructorMarker.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * banner id
     */
    public final String id;
    public final String title;
    /**
     * Serialized under the key type, not bannerType, and set to 0 when that key is absent.
     */
    public final int bannerType;
    /**
     * banner 图片
     */
    public final String bannerImg;
    /**
     * Serialized under the key reference_key. The public constructor rejects null for it.
     */
    public final String referenceKey;
    /**
     * url is the one field that can hold null: the constructor leaves it unchecked and deserialize
     * reads it with a nullable String serializer. When the url key is absent, the mask constructor
     * stores an empty string, not null.
     */
    public final String url;
    /**
     * Set to 0 when absent, and 0 is also the value serialize may omit.
     */
    public final int priority;

    /**
     * True only when title equals the literal marker exactly, case included. id and bannerType
     * play no part in the test.
     */
    public final boolean isDefaultRemoveAd() {
        return Intrinsics.areEqual(title,"banner_default_remove_ad");
    }

    /**
     * Rejects a null id, title, bannerImg or referenceKey by throwing from
     * Intrinsics.checkNotNullParameter. url is accepted as null, and the int fields take any
     * value.
     */
    public BannerInfo(String id, String title, int bannerType, String bannerImg, String referenceKey, String url, int priority) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(bannerImg, "bannerImg");
        Intrinsics.checkNotNullParameter(referenceKey, "referenceKey");
        this.id = id;
        this.title = title;
        this.bannerType = bannerType;
        this.bannerImg = bannerImg;
        this.referenceKey = referenceKey;
        this.url = url;
        this.priority = priority;
    }

    /**
     * Sets every field to the default the mask constructor uses for an absent element. So new
     * BannerInfo() equals the result of decoding an object with no keys, where seenMask is 0.
     */
    public BannerInfo() {
        this("", "", 0, "", "", "", 0);
    }

    /**
     * Compares all seven fields in declaration order and returns at the first difference.
     * Intrinsics.areEqual treats two null urls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof BannerInfo)) {
            return false;
        }

        BannerInfo bannerInfo = (BannerInfo) other;

        if (!Intrinsics.areEqual(id, bannerInfo.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, bannerInfo.title)) {
            return false;
        }
        if (bannerType != bannerInfo.bannerType) {
            return false;
        }
        if (!Intrinsics.areEqual(bannerImg, bannerInfo.bannerImg)) {
            return false;
        }
        if (!Intrinsics.areEqual(referenceKey, bannerInfo.referenceKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, bannerInfo.url)) {
            return false;
        }
        return priority == bannerInfo.priority;
    }

    /**
     * Uses the same seven fields as equals with a multiplier of 31, so equal banners give equal
     * hashes. id.hashCode() is called without a null check, while url is guarded and contributes 0
     * when null.
     */
    @Override
    public int hashCode() {
        int idHash = id.hashCode() * 31;
        int titleHash = uv.T(title, idHash, 31);
        int keysHash = uv.T(referenceKey, uv.T(bannerImg, (titleHash + bannerType) * 31, 31), 31);
        String url = this.url;
        return ((keysHash + (url == null ? 0 : url.hashCode())) * 31) + priority;
    }

    /**
     * Lists the fields under their Java names, not their serial names, for example bannerType=2
     * rather than type=2. A null url prints as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = uv.G("BannerInfo(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", bannerType=");
        sb.append(bannerType);
        sb.append(", bannerImg=");
        sb.append(bannerImg);
        sb.append(", referenceKey=");
        sb.append(referenceKey);
        sb.append(", url=");
        sb.append((Object) url);
        sb.append(", priority=");
        return uv.z(sb, priority, ')');
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the same $serializer.INSTANCE on every call.
         */
        public final KSerializer<BannerInfo> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Each bit of seenMask tells whether the matching field was present in the decoded input.
    public BannerInfo(int seenMask, String id, String title, int bannerType, String bannerImg, String referenceKey, String url, int priority) {
        if ((seenMask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Each block keeps the decoded argument when its bit is set and uses the default
        // otherwise. For example, seenMask 5 (bits 0 and 2) keeps id and bannerType, while title,
        // bannerImg, referenceKey and url become empty strings and priority becomes 0.
        if ((seenMask & 1) == 0) {
            this.id = "";
        } else {
            this.id = id;
        }
        if ((seenMask & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seenMask & 4) == 0) {
            this.bannerType = 0;
        } else {
            this.bannerType = bannerType;
        }
        if ((seenMask & 8) == 0) {
            this.bannerImg = "";
        } else {
            this.bannerImg = bannerImg;
        }
        if ((seenMask & 16) == 0) {
            this.referenceKey = "";
        } else {
            this.referenceKey = referenceKey;
        }
        if ((seenMask & 32) == 0) {
            this.url = "";
        } else {
            this.url = url;
        }
        if ((seenMask & 64) == 0) {
            this.priority = 0;
        } else {
            this.priority = priority;
        }
    }

    /**
     * A stateless singleton shared through INSTANCE and Companion.serializer. Its descriptor is
     * built once in the static block.
     */
    public static final class $serializer implements GeneratedSerializer<BannerInfo> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Element indices 0 to 6 follow the constructor's parameter order. They are the same
            // indices used by deserialize, serialize and childSerializers, and they are the bit
            // positions of seenMask. Passing true marks each element optional, so an absent key
            // leaves its bit clear instead of failing the decode.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.norsalix.art.common.domain.entities.BannerInfo", INSTANCE, 7);
            generated.addElement("id", true);
            generated.addElement("title", true);
            // Input must carry the key type, not bannerType, and the same holds for banner_img and
            // reference_key below. Changing a name here changes which keys decode.
            generated.addElement("type", true);
            generated.addElement("banner_img", true);
            generated.addElement("reference_key", true);
            generated.addElement("url", true);
            generated.addElement("priority", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        /**
         * Holds one serializer per element at its descriptor index: strings at 0, 1, 3 and 4, ints
         * at 2 and 6, and a nullable string for url at 5.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            KSerializer[] serializers = new KSerializer[7];
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = intSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            // Index 5 is the only serializer wrapped by getNullable. This matches url being the one
            // field the hash treats as possibly null.
            serializers[5] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[6] = intSerializer;
            return serializers;
        }

        /**
         * Takes one of two paths chosen by the format, then closes the structure. It builds the
         * result through the mask constructor, which turns any bit left clear into that field's
         * default.
         */
        @Override
        public BannerInfo deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Object url;
            String id;
            int priority;
            String bannerImg;
            String referenceKey;
            int bannerType;
            String title;
            int seenMask;
            // Sequential path: the format supplies every element in index order. Each element is
            // read once with no index lookup, and seenMask is 127, with all seven bits set.
            if (input.decodeSequentially()) {
                id = input.decodeStringElement(descriptor, 0);
                title = input.decodeStringElement(descriptor, 1);
                bannerType = input.decodeIntElement(descriptor, 2);
                bannerImg = input.decodeStringElement(descriptor, 3);
                referenceKey = input.decodeStringElement(descriptor, 4);
                url = input.decodeNullableSerializableElement(descriptor, 5, (DeserializationStrategy) StringSerializer.INSTANCE, null);
                priority = input.decodeIntElement(descriptor, 6);
                seenMask = 127;
            } else {
                // Keyed path: elements can arrive in any order or be absent, so the locals start
                // at null or 0 and only the bits of elements actually read are set. These initial
                // nulls do not reach the object, because a clear bit makes the constructor store a
                // default instead.
                url = null;
                id = null;
                title = null;
                bannerImg = null;
                referenceKey = null;
                priority = 0;
                bannerType = 0;
                seenMask = 0;
                boolean reading = true;
                while (reading) {
                    // -1 ends the loop, and an index outside 0..6 is rejected by throwing UnknownFieldException.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            id = input.decodeStringElement(descriptor, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            title = input.decodeStringElement(descriptor, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            bannerType = input.decodeIntElement(descriptor, 2);
                            seenMask |= 4;
                            break;
                        case 3:
                            bannerImg = input.decodeStringElement(descriptor, 3);
                            seenMask |= 8;
                            break;
                        case 4:
                            referenceKey = input.decodeStringElement(descriptor, 4);
                            seenMask |= 0x10;
                            break;
                        case 5:
                            // The url read earlier is passed as the previous value, so a repeated
                            // url key is decoded with the earlier result available.
                            url = input.decodeNullableSerializableElement(descriptor, 5, (DeserializationStrategy) StringSerializer.INSTANCE, url);
                            seenMask |= 0x20;
                            break;
                        case 6:
                            priority = input.decodeIntElement(descriptor, 6);
                            seenMask |= 0x40;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(descriptor);
            // url is cast back to String here. It holds either null or a decoded string.
            return new BannerInfo(seenMask, id, title, bannerType, bannerImg, referenceKey, (String) url, priority);
        }

        /**
         * Writes the elements in index order. An element is skipped only when it equals its
         * default and shouldEncodeElementDefault is false. For example, priority 0 is then
         * omitted, and decoding restores 0 because bit 64 stays clear.
         */
        @Override
        public void serialize(Encoder encoder, BannerInfo value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.id, "")) {
                output.encodeStringElement(descriptor, 0, value.id);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.title, "")) {
                output.encodeStringElement(descriptor, 1, value.title);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.bannerType != 0) {
                output.encodeIntElement(descriptor, 2, value.bannerType);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(value.bannerImg, "")) {
                output.encodeStringElement(descriptor, 3, value.bannerImg);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(value.referenceKey, "")) {
                output.encodeStringElement(descriptor, 4, value.referenceKey);
            }
            // A null url does not equal the empty string, so it is written as an explicit null
            // through the nullable serializer. Only an empty url can be omitted.
            if (output.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(value.url, "")) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, value.url);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.priority != 0) {
                output.encodeIntElement(descriptor, 6, value.priority);
            }
            output.endStructure(descriptor);
        }

        /**
         * BannerInfo has no type parameters, so the shared empty array is returned.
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
