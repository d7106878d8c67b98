package com.ixvonix.lib;

public final class ResultDispatcher implements Runnable {
    public final ResultHolder owner;
    public final ResultRequest request;

    public ResultDispatcher(ResultHolder resultHolder, ResultRequest resultRequest) {
        this.owner = resultHolder;
        this.request = resultRequest;
    }

    /**
     * Rebuilds a BillingResult2 from the request's code and message and hands it, with the
     * request's items, to the owner's listener.
     */
    @Override
    public final void run() {
        BillingResultListener resultListener = this.owner.resultListener;
        ResultRequest request = this.request;
        int code = request.code;
        String msg = request.msg;
        BillingResult2 billingResult = new BillingResult2();
        billingResult.responseCode = code;
        billingResult.debugMessage = msg;
        resultListener.onResult(billingResult, this.request.items);
    }
}
