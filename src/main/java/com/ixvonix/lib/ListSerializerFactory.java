/*
 * Function that checks its list argument is not null, ignores it, and always returns the
 * serializer passed in at construction.
 */
package com.ixvonix.lib;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ListSerializerFactory extends Lambda implements Function1 {
    public final KSerializer serializer;

    public ListSerializerFactory(KSerializer kSerializer) {
        super(1);
        this.serializer = kSerializer;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((List) obj, "it");
        return this.serializer;
    }
}
