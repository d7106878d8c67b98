/*
 * Defines an IllegalStateException whose message embeds an HTTP response and text read from it
 * earlier, plus a static array holding one Kotlin reference to the _response property.
 */
package com.ixvonix.lib;

import java.util.Objects;
import io.ktor.client.statement.HttpResponse;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public class BadResponseException extends IllegalStateException {
    public static final KProperty<Object>[] properties;

    static {
        // Metadata for the delegated _response property
        KProperty[] kProperties = new KProperty[1];
        // Ties the name _response to its JVM getter signature on this class.
        PropertyReference1Impl responseProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BadResponseException.class), "_response", "get_response()Lio/ktor/client/statement/HttpResponse;");
        Objects.requireNonNull(Reflection.factory);
        kProperties[0] = responseProperty;
        properties = kProperties;
    }

    public BadResponseException(HttpResponse response, String cachedResponseText) {
        // Because super must run first, the message is built before the null checks; for text ok
        // it reads Bad response: <response>. Text: "ok".
        super("Bad response: " + response + ". Text: \"" + cachedResponseText + '\"');
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(cachedResponseText, "cachedResponseText");
        Intrinsics.checkNotNullParameter(response, "value");
    }
}
