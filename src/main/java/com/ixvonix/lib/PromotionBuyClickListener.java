package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Buy button of the unlimited hints promotion: buys 3.99usd_unlimitedhints, the store's unlimited
 * hints product. Owning unlimited hints already only closes the dialog.
 */
public final class PromotionBuyClickListener implements View.OnClickListener {
    public final UnlimitedHintsPromotionDialog dialog;

    public PromotionBuyClickListener(UnlimitedHintsPromotionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = dialog.getActivity();
        BillingViewModel billingViewModel = dialog.billingViewModel;
        if (activity == null || billingViewModel == null) {
            return;
        }
        if (billingViewModel.hasUnlimitedHints()) {
            dialog.dismissAllowingStateLoss();
            return;
        }
        billingViewModel.purchase(activity, "3.99usd_unlimitedhints", "inapp");
    }
}
