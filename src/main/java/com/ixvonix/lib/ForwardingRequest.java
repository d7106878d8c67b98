/*
 * Wraps an existing HttpRequest and answers each of its five getters by asking the wrapped
 * request. Both constructor arguments are null-checked before the origin is stored.
 */
package com.ixvonix.lib;

import io.ktor.client.request.HttpRequest;
import io.ktor.http.Headers;
import io.ktor.http.Url;
import kotlin.coroutines.CoroutineContext;

public final class ForwardingRequest implements HttpRequest {
    @Override
    public HttpMethod getBody() {
        return this.delegate.getBody();
    }

    @Override
    public PreferenceStore2 getMethod() {
        return this.delegate.getMethod();
    }

    @Override
    public CoroutineContext getClient() {
        return this.delegate.getClient();
    }

    @Override
    public Headers getHeaders() {
        return this.delegate.getHeaders();
    }

    @Override
    public Url getUrl() {
        return this.delegate.getUrl();
    }

    /**
     * The wrapped request that every getter reads from, set once in the constructor.
     */
    public final HttpRequest delegate;

    public ForwardingRequest(SavedResponseCall savedResponseCall, HttpRequest origin) {
        Intrinsics.checkNotNullParameter(savedResponseCall, "call");
        Intrinsics.checkNotNullParameter(origin, "origin");
        this.delegate = origin;
    }
}
