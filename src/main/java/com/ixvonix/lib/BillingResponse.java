package com.ixvonix.lib;

/** A billing result as the app's billing delegate sees it: Play's response code and debug message. */
public final class BillingResponse {
    public final int responseCode;
    public final String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
