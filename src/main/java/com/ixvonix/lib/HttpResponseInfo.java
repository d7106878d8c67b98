/*
 * Mutable holder for an HTTP status code, its message and the OkHttp response headers.
 */
package com.ixvonix.lib;

import okhttp3.Headers;

public class HttpResponseInfo {
    public int code;
    public String message;
    public Headers headers;
    public HttpResponseInfo(int code,String message,Headers headers){
        this.code = code;
        this.message = message;
        this.headers = headers;
    }
}
