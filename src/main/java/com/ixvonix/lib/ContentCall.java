/*
 * Wraps an existing HttpClientCall so that its request and response are reused through wrapper
 * objects, with the response wrapped around the supplied content channel instead of the original
 * one.
 */
package com.ixvonix.lib;

import io.ktor.client.HttpClient;
import io.ktor.client.call.HttpClientCall;
import kotlin.jvm.internal.Intrinsics;
import io.ktor.utils.io.ByteReadChannel;

/**
 * Call decorator for overriding response's [content].
 */
public final class ContentCall extends HttpClientCall {
    public ContentCall(HttpClient client, ByteReadChannel content, HttpClientCall originCall) {
        super(client);
        // These argument checks run only after super(client) has already been called.
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(originCall, "originCall");
        setRequest(new DelegatingRequest(this, originCall.getRequest()));
        setResponse(new RequestBodyWrapper(this, content, originCall.getResponse()));
    }
}
