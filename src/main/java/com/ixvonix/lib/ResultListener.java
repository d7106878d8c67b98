/*
 * Callback that receives a billing result together with the list of purchase request parameters.
 */
package com.ixvonix.lib;

import java.util.List;

public interface ResultListener {
    void onResult(BillingResult2 result, List<RequestParams> purchases);
}
