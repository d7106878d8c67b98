/*
 * Map descriptor named kotlin.collections.HashMap, built from a key and a value descriptor. Its
 * null checks run only after the super call, which Java requires first.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.MapLikeDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class HashMapDescriptor extends MapLikeDescriptor {
    public HashMapDescriptor(SerialDescriptor serialDescriptor, SerialDescriptor serialDescriptor2) {
        super("kotlin.collections.HashMap", serialDescriptor, serialDescriptor2, null);
        Intrinsics.checkNotNullParameter(serialDescriptor, "keyDesc");
        Intrinsics.checkNotNullParameter(serialDescriptor2, "valueDesc");
    }
}
