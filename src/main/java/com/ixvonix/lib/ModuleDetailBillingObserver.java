package com.ixvonix.lib;

import com.android.billingclient.api.Purchase;
import com.norsalix.art.activity.ModuleDetailActivity;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * The module detail screen's purchases: whether the user subscribes decides the price bar
 * (subscribers pay half, through the subscribe bar) and the prices the cells show.
 */
public final class ModuleDetailBillingObserver implements Observer<List<Purchase>> {
    public final ModuleDetailActivity activity;
    public final int moduleType;

    public ModuleDetailBillingObserver(ModuleDetailActivity activity, int moduleType) {
        this.activity = activity;
        this.moduleType = moduleType;
    }

    @Override
    public void onChanged(List<Purchase> purchases) {
        activity.setSubscribed(activity.billingViewModel.isSubscribed());
        activity.updatePriceUi();
        activity.paintingTaskAdapter.notifyDataSetChanged();
    }
}
