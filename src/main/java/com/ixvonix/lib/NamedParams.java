/*
 * Pairs a key with a map of parameters. Both fields are public and mutable, and the map is stored
 * as passed in.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Map;

public class NamedParams {

    public String key;
    public Map<String, Object> params;

    @KeepForSdk
    public NamedParams(String key, Map<String, Object> params) {
        this.key = key;
        this.params = params;
    }
}
