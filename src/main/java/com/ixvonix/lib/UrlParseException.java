/*
 * Thrown for a URL string that failed to parse; the message is a fixed prefix followed by the URL,
 * and the cause is kept.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class UrlParseException extends IllegalStateException {
    public UrlParseException(String urlString, Throwable cause) {
        super(Intrinsics.stringPlus("Fail to parse url: ", urlString), cause);
        Intrinsics.checkNotNullParameter(urlString, "urlString");
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
