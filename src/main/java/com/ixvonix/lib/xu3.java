/*
 * Describes a HashSet-shaped collection for kotlinx serialization by extending ListLikeDescriptor
 * with a single element descriptor. Its a() override returns the fixed string
 * kotlin.collections.HashSet.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ListLikeDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class xu3 extends ListLikeDescriptor {

    public xu3(SerialDescriptor elementDesc) {
        super(elementDesc, null);
        Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
    }

    @Override
    public String a() {
        return "kotlin.collections.HashSet";
    }
}
