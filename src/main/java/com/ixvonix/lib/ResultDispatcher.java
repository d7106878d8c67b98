/*
 * Runnable that replays a stored SKU details result: it rebuilds a BillingResult from the
 * request's response code and debug message and hands it, with the request's items, to the owner's
 * listener.
 */
package com.ixvonix.lib;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

public final class ResultDispatcher implements Runnable, TaskMarker {
    public final ResultHolder owner;
    public final ResultRequest request;
    /** Whether the app bar is fully expanded / fully collapsed (set by AppBarOffsetListener). */
    public boolean expanded;
    public boolean collapsed;

    public ResultDispatcher(ResultHolder resultHolder, ResultRequest resultRequest) {
        this.owner = resultHolder;
        this.request = resultRequest;
    }

    @Override
    public final void run() {
        // The listener is read when run executes, not when the dispatcher is built, so whatever
        // listener the owner holds at that moment receives the result.
        SkuDetailsResponseListener resultListener = this.owner.resultListener;
        ResultRequest request = this.request;
        int code = request.code;
        String msg = request.msg;
        BillingResult billingResult = BillingResult.newBuilder().setResponseCode(code)
                .setDebugMessage(msg).build();
        resultListener.onSkuDetailsResponse(billingResult, this.request.items);
    }
}
