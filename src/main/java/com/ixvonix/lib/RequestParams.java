/*
 * Pairs a final key with an optional map of string parameters.
 */
package com.ixvonix.lib;

import java.util.Map;

public class RequestParams {
    public final String key;
    /**
     * Can be changed after construction, and is null when built through create.
     */
    public Map<String, String> params;

    public static RequestParams create(String key) {
        return new RequestParams(key, null);
    }

    public RequestParams(String key, Map<String, String> params) {
        this.key = key;
        this.params = params;
    }
}
