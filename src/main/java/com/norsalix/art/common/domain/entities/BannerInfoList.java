package com.norsalix.art.common.domain.entities;

import com.ixvonix.lib.c23;
import com.ixvonix.lib.cu3;
import com.ixvonix.lib.ht3;
import com.ixvonix.lib.jj3;
import com.ixvonix.lib.lt3;
import com.ixvonix.lib.tl3;
import com.ixvonix.lib.uu3;
import com.ixvonix.lib.uv;
import com.ixvonix.lib.wt3;
import com.ixvonix.lib.wv3;
import com.ixvonix.lib.xt3;
import com.ixvonix.lib.xv3;
import com.ixvonix.lib.yl3;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Wrapper around the banner list. banner_list is optional and defaults to the shared list jj3.f.
 */
@ht3
public final class BannerInfoList {

    public static final Companion Companion = new Companion(null);

    public final List<BannerInfo> bannerList;

    public BannerInfoList(List<BannerInfo> list) {
        yl3.e(list, "bannerList");
        this.bannerList = list;
    }

    // Bit 1 of defaultsMask selects the empty list instead of the given one.
    public BannerInfoList(List list, int defaultsMask) {
        List chosen;
        if ((defaultsMask & 1) != 0) {
            chosen = jj3.f;
        } else {
            chosen = list;
        }
        yl3.e(chosen, "bannerList");
        this.bannerList = chosen;
    }

    /**
     * Passes null with the default bit set, so the null is never stored and bannerList becomes
     * jj3.f.
     */
    public BannerInfoList() {
        this(null, 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerInfoList)) {
            return false;
        }
        return yl3.a(bannerList, ((BannerInfoList) obj).bannerList);
    }

    @Override
    public int hashCode() {
        return bannerList.hashCode();
    }

    @Override
    public String toString() {
        return uv.G("BannerInfoList(bannerList=").append(bannerList).append(')').toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(tl3 marker) {
            this();
        }

        public final KSerializer<BannerInfoList> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Bit 0 of seenMask tells whether the list was present in the decoded input.
    public BannerInfoList(int seenMask, List list) {
        if ((seenMask & 0) != 0) {
            c23.R2(seenMask, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Only bit 0 counts here. A missing banner_list gives jj3.f, the same value serialize
        // compares against when deciding whether to skip writing it.
        if ((seenMask & 1) == 0) {
            this.bannerList = jj3.f;
        } else {
            this.bannerList = list;
        }
    }

    public static final class $serializer implements uu3<BannerInfoList> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            wv3 generated = new wv3("com.norsalix.art.common.domain.entities.BannerInfoList", INSTANCE, 1);
            generated.k("banner_list", true);
            descriptor = generated;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new cu3<>(BannerInfo.$serializer.INSTANCE)};
        }

        @Override
        public BannerInfoList deserialize(Decoder decoder) {
            yl3.e(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            wt3 input = decoder.c(descriptor);
            // Starts at 1 because the branch below always reads the list. The loop branch resets
            // it to 0 and sets the bit only when index 0 appears.
            int seenMask = 1;
            Object bannerList = null;
            if (input.y()) {
                bannerList = input.m(descriptor, 0, new cu3<>(BannerInfo.$serializer.INSTANCE), null);
            } else {
                seenMask = 0;
                boolean reading = true;
                while (reading) {
                    int index = input.x(descriptor);
                    // -1 ends the loop, and any index other than 0 is rejected by throwing lt3.
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        bannerList = input.m(descriptor, 0, new cu3<>(BannerInfo.$serializer.INSTANCE), bannerList);
                        seenMask |= 1;
                    } else {
                        throw new lt3(index);
                    }
                }
            }
            input.a(descriptor);
            return new BannerInfoList(seenMask, (List) bannerList);
        }

        @Override
        public void serialize(Encoder encoder, BannerInfoList value) {
            yl3.e(encoder, "encoder");
            yl3.e(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            xt3 output = encoder.c(descriptor);
            yl3.e(value, "self");
            yl3.e(output, "output");
            yl3.e(descriptor, "serialDesc");

            // A list equal to jj3.f is written only when the first check passes. When it is left
            // out, it decodes back to jj3.f.
            if (output.v(descriptor, 0) ||
                    !yl3.a(value.bannerList, jj3.f)) {
                output.y(descriptor, 0, new cu3<>(BannerInfo.$serializer.INSTANCE), value.bannerList);
            }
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
