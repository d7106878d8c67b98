/*
 * Callable that asks the billing service for a buy intent with extra parameters. It uses the
 * owner's package name, the request's SKU and the stored API version, type and extras. The
 * service's result is returned unchanged, and any exception it throws reaches whoever runs the
 * call.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Calls the billing service with the request's parameters.
 */
public final class ServiceCall implements Callable {
    public final BillingContext owner;
    public final int apiVersion;
    public final RequestParams request;
    public final String type;
    public final Bundle extras;

    public ServiceCall(BillingContext owner, int apiVersion, RequestParams request, String type, SkuRequest skuRequest, Bundle extras) {
        this.owner = owner;
        this.apiVersion = apiVersion;
        this.request = request;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public final Object call() throws Exception {
        BillingContext owner = this.owner;
        return owner.service.getBuyIntentExtraParams(apiVersion, owner.context.getPackageName(), request.getSku(), type, null, extras);
    }
}
