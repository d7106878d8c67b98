package com.ixvonix.lib;

import com.android.billingclient.api.Purchase;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * The Explorer follows the purchases (BillingViewModel.purchasesLiveData): subscribers see the
 * halved diamond prices on the module rows (ModuleAdapter.badgeEnabled), and the rows are built
 * again.
 */
public final class ModuleBillingObserver implements Observer<List<Purchase>> {
    public final ModuleListFragment fragment;

    public ModuleBillingObserver(ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Purchase> purchases) {
        ModuleAdapter adapter = fragment.moduleListAdapter;
        if (adapter != null && fragment.billingViewModel != null) {
            adapter.setBadgeEnabled(fragment.billingViewModel.isSubscribed());
            adapter.notifyDataSetChanged();
        }
    }
}
