package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Follows the purchases for the Christmas bonus dialog: owners of unlimited hints get the
 * diamond-only offers, everyone else the hint offers.
 */
public final class BillingObserver implements Observer<List<Purchase>> {
    public final XmasBonusDialogFragment dialog;

    public BillingObserver(XmasBonusDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(List<Purchase> purchases) {
        dialog.unlimitedHints = dialog.billingViewModel.hasUnlimitedHints();
        dialog.updateDescription();
        dialog.updateExchangeViews();
    }
}
