/*
 * Contract for an object that supplies a set of ktor HTTP headers.
 */
package com.ixvonix.lib;

import io.ktor.http.Headers;

public interface HeadersProvider {

    Headers getHeaders();
}
