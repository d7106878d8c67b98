/*
 * Closeable, coroutine-scoped contract that takes an HttpClient, exposes engine config and a set
 * of markers, and runs request data through collect, a suspending call that returns response data.
 */
package com.ixvonix.lib;

import java.io.Closeable;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;
import io.ktor.client.HttpClient;
import kotlin.coroutines.Continuation;
import io.ktor.client.request.HttpResponseData;
import io.ktor.client.engine.HttpClientEngineConfig;
import io.ktor.client.request.HttpRequestData;

public interface DataSession extends CoroutineScope, Closeable {
    void attachObserver(HttpClient observer);

    HttpClientEngineConfig getStats();
    Set<Marker9<?>> getMarkers();

    Object collect(HttpRequestData requestData, Continuation<? super HttpResponseData> continuation);
}
