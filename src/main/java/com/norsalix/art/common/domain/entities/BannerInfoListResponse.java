package com.norsalix.art.common.domain.entities;

import com.ixvonix.lib.c23;
import com.ixvonix.lib.dv3;
import com.ixvonix.lib.ht3;
import com.ixvonix.lib.iw3;
import com.ixvonix.lib.lt3;
import com.ixvonix.lib.tl3;
import com.ixvonix.lib.uu3;
import com.ixvonix.lib.uv;
import com.ixvonix.lib.wt3;
import com.ixvonix.lib.wv3;
import com.ixvonix.lib.xt3;
import com.ixvonix.lib.xv3;
import com.ixvonix.lib.yl3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Response envelope holding an error code, a message and the banner list. Unlike BannerInfo, every
 * field is required on the wire.
 */
@ht3
public final class BannerInfoListResponse {

    public static final Companion Companion = new Companion(null);

    public final int errorCode;
    public final String errorMsg;
    public final BannerInfoList data;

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
        if (!yl3.a(errorMsg, bannerInfoListResponse.errorMsg)) {
            return false;
        }
        return yl3.a(data, bannerInfoListResponse.data);
    }

    @Override
    public int hashCode() {
        // data is dereferenced directly, so hashing relies on data being non-null. errorCode
        // enters first, multiplied by 31.
        return data.hashCode() + uv.T(errorMsg, errorCode * 31, 31);
    }

    @Override
    public String toString() {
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

        public Companion(tl3 marker) {
            this();
        }

        public final KSerializer<BannerInfoListResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // All three fields are required: seenMask must have bits 0 to 2 set.
    public BannerInfoListResponse(int seenMask, int errorCode, String errorMsg, BannerInfoList data) {
        // For example, an input without errorMsg gives 1 | 4 = 5, so the check fails and c23.R2
        // receives 5 and 7. Construction never completes, because throw null raises
        // NullPointerException. This is the class's only constructor, so every instance has passed
        // this check.
        if (7 != (seenMask & 7)) {
            c23.R2(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.data = data;
    }

    public static final class $serializer implements uu3<BannerInfoListResponse> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // All three elements are entered with false, unlike BannerInfo's true, which matches
            // the constructor's demand for all three bits. The order fixes indices 0 errorCode, 1
            // errorMsg and 2 data.
            wv3 generated = new wv3("com.norsalix.art.common.domain.entities.BannerInfoListResponse", INSTANCE, 3);
            generated.k("errorCode", false);
            generated.k("errorMsg", false);
            generated.k("data", false);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{dv3.a, iw3.a, BannerInfoList.$serializer.INSTANCE};
        }

        @Override
        public BannerInfoListResponse deserialize(Decoder decoder) {
            yl3.e(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            wt3 input = decoder.c(descriptor);
            String errorMsg = null;
            int errorCode;
            Object data;
            int seenMask;
            // Reads all three indices in order, so seenMask is set to 7 directly.
            if (input.y()) {
                errorCode = input.k(descriptor, 0);
                errorMsg = input.t(descriptor, 1);
                data = input.m(descriptor, 2, BannerInfoList.$serializer.INSTANCE, null);
                seenMask = 7;
            } else {
                data = null;
                errorCode = 0;
                seenMask = 0;
                boolean reading = true;
                while (reading) {
                    // -1 ends the loop, and an index outside 0..2 throws lt3 before the required
                    // check is reached. A key that never appears leaves its bit clear, and the
                    // constructor then rejects the input.
                    int index = input.x(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            errorCode = input.k(descriptor, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            errorMsg = input.t(descriptor, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            data = input.m(descriptor, 2, BannerInfoList.$serializer.INSTANCE, data);
                            seenMask |= 4;
                            break;
                        default:
                            throw new lt3(index);
                    }
                }
            }
            input.a(descriptor);
            return new BannerInfoListResponse(seenMask, errorCode, errorMsg, (BannerInfoList) data);
        }

        @Override
        public void serialize(Encoder encoder, BannerInfoListResponse value) {
            yl3.e(encoder, "encoder");
            yl3.e(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            xt3 output = encoder.c(descriptor);
            yl3.e(value, "self");
            yl3.e(output, "output");
            yl3.e(descriptor, "serialDesc");
            // All three fields are written unconditionally, since decoding requires each of them.
            output.q(descriptor, 0, value.errorCode);
            output.s(descriptor, 1, value.errorMsg);
            output.y(descriptor, 2, BannerInfoList.$serializer.INSTANCE, value.data);
            output.a(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            c23.k3(this);
            return xv3.a;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
