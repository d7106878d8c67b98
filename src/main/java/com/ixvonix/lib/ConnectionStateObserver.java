package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Billing connection of a hint store: once connected, the prices of the in-app products and of
 * the subscriptions are asked for. When the service answers that billing is unavailable (or is
 * lost), no prices will come: purchase info is no longer being prepared, and a tap goes to billing.
 */
public final class ConnectionStateObserver implements Observer<Boolean> {
    public final HintRewardBaseActivity activity;

    public ConnectionStateObserver(HintRewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean connected) {
        if (connected == null || activity.mBillingViewModel == null) {
            return;
        }
        if (!connected) {
            activity.showHintStore = false;
            return;
        }
        BillingRepository repository = activity.mBillingViewModel.billingRepository;
        repository.querySkuDetailsAsync("inapp", SkuLists.getInAppSkus());
        repository.querySkuDetailsAsync("subs", SkuLists.getSubsSkus());
    }
}
