package com.ixvonix.lib;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** The outcome of a SKU details query: Play's response code, its debug message and the details found. */
public final class ResultRequest {
    public final int code;
    public final String msg;
    public final List<SkuDetails> items;

    public ResultRequest(int code, String msg, List<SkuDetails> items) {
        this.code = code;
        this.msg = msg;
        this.items = items;
    }
}
