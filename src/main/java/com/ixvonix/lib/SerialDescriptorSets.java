/*
 * Groups the descriptors of the four unsigned Kotlin number types into one set so a descriptor can
 * be checked for being one of them.
 */
package com.ixvonix.lib;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.UIntSerializer;
import kotlinx.serialization.internal.ULongSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class SerialDescriptorSets {
    public static final Set<SerialDescriptor> descriptors;

    static {
        SerialDescriptor[] unsignedDescriptors = new SerialDescriptor[4];
        unsignedDescriptors[0] = UIntSerializer.descriptor;
        unsignedDescriptors[1] = ULongSerializer.descriptor;
        unsignedDescriptors[2] = UByteSerializer.descriptor;
        unsignedDescriptors[3] = UShortSerializer.descriptor;
        // The set is built once at class load, so every later check is a plain membership test on
        // the same four entries.
        descriptors = ArraysKt.toSet(unsignedDescriptors);
    }

    /**
     * Returns true only when the descriptor is inline and is one of the four unsigned descriptors.
     * A non-inline descriptor fails even if it appears in the set.
     */
    public static final boolean isUnsignedNumber(SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "<this>");
        return serialDescriptor.isInline() && descriptors.contains(serialDescriptor);
    }
}
