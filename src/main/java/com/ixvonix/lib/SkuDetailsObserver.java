package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

/**
 * Prices of a hint store's products: kept in the store's cache and handed to the screen's result
 * callback (a screen without one shows no prices); once they are known, that half of
 * "isPreparingPurchaseInfo" (shouldShowHint) clears.
 */
public final class SkuDetailsObserver implements Observer<Map<String, SkuDetails>> {
    public final HintRewardBaseActivity activity;

    public SkuDetailsObserver(HintRewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Map<String, SkuDetails> details) {
        if (details == null || activity.cache == null) {
            return;
        }
        activity.showHintStore = false;
        activity.cache.putAll(details);
        HintRewardBaseActivity.ResultCallback callback = activity.createResultCallback();
        if (callback != null) {
            callback.onResult(activity.cache);
        }
    }
}
