package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Billing connection of a hint store: once connected, the prices of the in-app products and of
 * the subscriptions are asked for.
 */
public final class ConnectionStateObserver implements Observer<Boolean> {
    public final HintRewardBaseActivity activity;

    public ConnectionStateObserver(HintRewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean connected) {
        if (connected == null || !connected || activity.mBillingViewModel == null) {
            return;
        }
        BillingRepository repository = activity.mBillingViewModel.billingRepository;
        repository.querySkuDetailsAsync("inapp", SkuLists.getInAppSkus());
        repository.querySkuDetailsAsync("subs", SkuLists.getSubsSkus());
    }
}
