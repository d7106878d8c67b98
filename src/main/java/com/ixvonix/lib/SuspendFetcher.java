/*
 * Declares one suspend-style call that turns a ktor HttpRequestData into an HttpClientCall,
 * delivered through the continuation.
 */
package com.ixvonix.lib;

import io.ktor.client.request.HttpRequestData;
import kotlin.coroutines.Continuation;
import io.ktor.client.call.HttpClientCall;

public interface SuspendFetcher {
    Object fetch(HttpRequestData httpRequestData, Continuation<? super HttpClientCall> continuation);
}
