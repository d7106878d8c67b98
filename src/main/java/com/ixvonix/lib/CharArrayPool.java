/*
 * Holds a shared deque of char arrays and a size limit that is read once, at class load, from a
 * system property.
 */
package com.ixvonix.lib;

import kotlin.collections.ArrayDeque;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ResultKt;

public final class CharArrayPool {
    public static int createdCount;
    public static final CharArrayPool instance = new CharArrayPool();
    public static final ArrayDeque<char[]> buffers = new ArrayDeque<>();
    public static final int maxSize;

    static {
        Object obj;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            // An unset property is null, so this check throws and the catch records a failure.
            Intrinsics.checkNotNullExpressionValue(property, "getProperty(\"kotlinx.serialization.json.pool.size\")");
            obj = StringsKt.toIntOrNull(property);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        Integer num = (Integer) (obj instanceof Result.Failure ? null : obj);
        // A failure, or a value that toIntOrNull cannot parse, gives the default of 1048576.
        maxSize = num == null ? 1048576 : num.intValue();
    }
}
