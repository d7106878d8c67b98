package com.ixvonix.lib;

import io.ktor.client.HttpClient;

/**
 * Call decorator for overriding response's [content].
 */
public final class ContentCall extends BaseCall {
    /**
     * Reuses the original call's request and response metadata but serves the given content as the
     * response body.
     */
    public ContentCall(HttpClient client, ByteReadChannel content, BaseCall originCall) {
        super(client);
        Intrinsics.e(client, "client");
        Intrinsics.e(content, "content");
        Intrinsics.e(originCall, "originCall");
        setRequest(new DelegatingRequest(this, originCall.getRequest()));
        setResponse(new RequestBodyWrapper(this, content, originCall.getResponse()));
    }
}
