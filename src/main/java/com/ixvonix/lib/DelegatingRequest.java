/*
 * Ktor HttpRequest that answers every property by forwarding to a wrapped origin request. It adds
 * no state or behaviour of its own, so any change seen through the origin shows up here as well.
 */
package com.ixvonix.lib;

import io.ktor.client.request.HttpRequest;
import io.ktor.http.Headers;
import io.ktor.client.call.HttpClientCall;
import io.ktor.http.Url;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

public final class DelegatingRequest implements HttpRequest {
    /**
     * Every getter reads from this reference.
     */
    public final HttpRequest origin;

    /**
     * The call is checked for null but not stored, so only origin backs the getters; a null for
     * either argument throws before any field is set.
     */
    public DelegatingRequest(HttpClientCall call, HttpRequest origin) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(origin, "origin");
        this.origin = origin;
    }

    @Override // com.ixvonix.lib.HttpRequest
    public HttpMethod getMethod() {
        return this.origin.getMethod();
    }

    @Override // com.ixvonix.lib.HttpRequest
    public PreferenceStore2 getStore() {
        return this.origin.getStore();
    }

    @Override // com.ixvonix.lib.HttpRequest
    public CoroutineContext getCoroutineContext() {
        return this.origin.getCoroutineContext();
    }

    @Override // com.ixvonix.lib.HttpRequest
    public Headers getHeaders() {
        return this.origin.getHeaders();
    }

    @Override // com.ixvonix.lib.HttpRequest
    public Url getUrl() {
        return this.origin.getUrl();
    }
}
