package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Hides the premium (subscription) tile of the diamond store while the user is subscribed.
 */
public final class PremiumObserver implements Observer<Boolean> {
    public final CoinStoreDialog dialog;

    public PremiumObserver(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Boolean subscribed) {
        if (dialog.clPremium != null) {
            dialog.clPremium.setVisibility(Boolean.TRUE.equals(subscribed) ? View.GONE : View.VISIBLE);
        }
    }
}
