package com.ixvonix.lib;

import java.io.Closeable;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;
import io.ktor.client.HttpClient;

/**
 * Coroutine scope that must be closed. collect takes an explicit continuation.
 */
public interface DataSession extends CoroutineScope, Closeable {
    void attachObserver(HttpClient observer);

    DataStats getStats();
    Set<Marker9<?>> getMarkers();

    Object collect(RequestData requestData, Continuation3<? super ResponseData> continuation);
}
