package com.ixvonix.lib;

import io.ktor.client.request.HttpRequest;

/**
 * Forwards every request property to origin. The call argument is only null-checked and is never
 * stored.
 */
public final class DelegatingRequest implements HttpRequest {
    public final HttpRequest origin;

    public DelegatingRequest(BaseCall call, HttpRequest origin) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(origin, "origin");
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
    public Headers2 getHeaders() {
        return this.origin.getHeaders();
    }

    @Override // com.ixvonix.lib.HttpRequest
    public HttpUrl2 getUrl() {
        return this.origin.getUrl();
    }
}
