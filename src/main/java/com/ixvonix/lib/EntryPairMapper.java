/*
 * A one-argument Kotlin function object that maps a map entry to a Pair of the key run through
 * KeyUtils.normalizeKey and the unchanged value; INSTANCE is one shared, stateless instance.
 */
package com.ixvonix.lib;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class EntryPairMapper extends Lambda  implements Function1 {
    public static final EntryPairMapper INSTANCE = new EntryPairMapper();

    public EntryPairMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object p) {
        Map.Entry entry = (Map.Entry)p;
        Intrinsics.checkNotNullParameter(entry, "$this$$receiver");
        // The key is cast to String, so an entry whose key is not a String throws
        // ClassCastException.
        return new Pair<>(KeyUtils.normalizeKey((String)entry.getKey()), entry.getValue());
    }
}
