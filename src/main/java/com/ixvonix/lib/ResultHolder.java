package com.ixvonix.lib;

import com.android.billingclient.api.SkuDetailsResponseListener;

/** Who a SKU details query answers: ResultDispatcher hands the result to its listener. */
public final class ResultHolder {
    public final SkuDetailsResponseListener resultListener;

    public ResultHolder(SkuDetailsResponseListener resultListener) {
        this.resultListener = resultListener;
    }
}
