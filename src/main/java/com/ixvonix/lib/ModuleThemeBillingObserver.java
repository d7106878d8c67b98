package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.norsalix.art.activity.ModuleThemeActivity;

import java.util.List;

/**
 * ModuleThemeActivity follows the purchases (BillingViewModel.purchasesLiveData): subscribers see
 * the halved diamond prices on the theme's tasks, and the list is bound again.
 */
public final class ModuleThemeBillingObserver implements Observer<List<Purchase>> {
    public final ModuleThemeActivity activity;

    public ModuleThemeBillingObserver(ModuleThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Purchase> purchases) {
        PaintingTaskAdapter adapter = activity.moduleThemeListAdapter;
        if (adapter != null && activity.billingViewModel != null) {
            adapter.halfPrice = activity.billingViewModel.isSubscribed();
            adapter.notifyDataSetChanged();
        }
    }
}
