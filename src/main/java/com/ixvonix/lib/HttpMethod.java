/*
 * Value type for an HTTP request method, compared by its exact method string. It has constants for
 * seven common methods and a VALUES list that holds them in declaration order.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HttpMethod {
    public static final List<HttpMethod> VALUES;
    public static final HttpMethod Companion = null;
    public static final HttpMethod GET = new HttpMethod("GET");
    public static final HttpMethod POST = new HttpMethod("POST");
    public static final HttpMethod PUT = new HttpMethod("PUT");
    public static final HttpMethod PATCH = new HttpMethod("PATCH");
    public static final HttpMethod DELETE = new HttpMethod("DELETE");
    public static final HttpMethod HEAD = new HttpMethod("HEAD");
    public static final HttpMethod OPTIONS = new HttpMethod("OPTIONS");
    public final String value;

    public HttpMethod(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpMethod)) {
            return false;
        }
        // The comparison is case-sensitive: new HttpMethod("get") is not equal to GET, while new
        // HttpMethod("GET") is.
        if (!Intrinsics.areEqual(this.value, ((HttpMethod) other).value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, so equal instances share a hash code.
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return StringUtils2.appendAndBuild(StringUtils2.newBuilder("HttpMethod(value="), this.value, ')');
    }

    static {
        // Static initializers run in source order, so all seven constants are already set when
        // this list is built.
        VALUES = CollectionsKt.listOf(new HttpMethod[]{GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS});
    }
}
