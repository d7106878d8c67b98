/*
 * Callable that makes one call to client.service.zzc with the fixed first argument 3, the app's
 * package name from client.context, the request's SKU, the continuation token and null, and
 * returns that result unchanged.
 */
package com.ixvonix.lib;

import java.util.concurrent.Callable;

public final class InAppPurchaseQueryCallable implements Callable {
    public final BillingContext client;
    public final RequestParams request;
    public final String continuationToken;

    public InAppPurchaseQueryCallable(BillingContext client, RequestParams request,
            String continuationToken) {
        this.client = client;
        this.request = request;
        this.continuationToken = continuationToken;
    }

    @Override
    public final Object call() throws Exception {
        // The continuation token is passed on as given, with no check here.
        return client.service.zzc(
                3, 
                client.context.getPackageName(), 
                request.getSku(), 
                continuationToken, 
                null
        );
    }
}
