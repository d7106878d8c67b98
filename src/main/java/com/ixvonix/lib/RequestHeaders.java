/*
 * ktor Headers backed by StringValuesImpl with case-insensitive names. toString prints "Headers "
 * followed by the entries.
 */
package com.ixvonix.lib;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import io.ktor.http.Headers;
import io.ktor.util.StringValuesImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RequestHeaders extends StringValuesImpl implements Headers {
    public RequestHeaders(Map<String, ? extends List<String>> values) {
        super(true, Objects.requireNonNull(values, "values"));
    }

    @Override
    public final String toString() {
        return Intrinsics.stringPlus("Headers ", entries());
    }
}
