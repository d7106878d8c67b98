/*
 * List-like serializer whose a() returns a name derived from the element descriptor it is given.
 */
package com.ixvonix.lib;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ListLikeSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayDescriptor extends ListLikeSerializer {
    public final String name;

    @Override
    public String a() {
        return name;
    }

    public ArrayDescriptor(SerialDescriptor primitive) {
        super(primitive, null);
        Intrinsics.checkNotNullParameter(primitive, "primitive");
        // The name is the element descriptor's a() result with Array appended, so an a() of Int
        // would give IntArray.
        this.name = Intrinsics.stringPlus(primitive.a(), "Array");
    }
}
