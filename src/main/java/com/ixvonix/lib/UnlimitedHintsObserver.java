package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Follows the unlimited-hints entitlement on a hint store: while it is held, neither hint ads nor
 * hint packs are offered (shouldShowHint turns false).
 */
public final class UnlimitedHintsObserver implements Observer<Boolean> {
    public final HintRewardBaseActivity activity;

    public UnlimitedHintsObserver(HintRewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean unlimited) {
        boolean offer = unlimited == null || !unlimited;
        activity.showHintAd = offer;
        activity.showHintStore = offer;
    }
}
