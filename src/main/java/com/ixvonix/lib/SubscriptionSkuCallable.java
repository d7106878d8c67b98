/*
 * Callable that makes one call to client.service.zzf with the fixed first argument 5, the package
 * name, a one-element list holding skuRequest.sku, the request's SKU, the type string "subs" and
 * null, and returns that result unchanged.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class SubscriptionSkuCallable implements Callable {
    public final BillingContext client;
    public final SkuRequest skuRequest;
    public final RequestParams request;

    public SubscriptionSkuCallable(BillingContext client, SkuRequest skuRequest, 
            RequestParams request) {
        this.client = client;
        this.skuRequest = skuRequest;
        this.request = request;
    }

    @Override
    public final Object call() throws Exception {
        return client.service.zzf(
                5,
                client.context.getPackageName(),
                Arrays.asList(new String[]{skuRequest.sku}),
                request.getSku(),
                "subs",
                null
        );
    }
}
