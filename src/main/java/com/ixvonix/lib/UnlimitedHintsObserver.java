package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Follows the unlimited-hints entitlement on a hint store: once it is known, that half of
 * "isPreparingPurchaseInfo" (shouldShowHint) clears. Owning it is checked again at each tap.
 */
public final class UnlimitedHintsObserver implements Observer<Boolean> {
    public final HintRewardBaseActivity activity;

    public UnlimitedHintsObserver(HintRewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean unlimited) {
        activity.showHintAd = false;
    }
}
