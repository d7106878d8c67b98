/*
 * Adapter spec for a signal provider, built from the same ad JSON, response JSON and fetch context
 * as its parent; its text form shows only the ad object.
 */
package com.ixvonix.lib;

import org.json.JSONObject;

public class SignalProviderSpec extends AdapterSpec {
    public SignalProviderSpec(JSONObject adObject, JSONObject responseObject, AdFetchContext adFetchContext) {
        super(adObject, responseObject, adFetchContext);
    }

    @Override 
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("SignalProviderSpec{adObject=");
        builder.append(getAdObject());
        builder.append('}');
        return builder.toString();
    }
}
