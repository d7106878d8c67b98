package com.ixvonix.lib;

import io.ktor.client.request.HttpRequestData;

/**
 * Suspending fetch; the BaseCall result is delivered through the continuation when the call
 * suspends.
 */
public interface SuspendFetcher {
    Object fetch(HttpRequestData httpRequestData, Continuation3<? super BaseCall> continuation);
}
