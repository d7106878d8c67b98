package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.SettingsActivity;

/**
 * "Remove ads" row of the settings (set for users without a subscription): buys the remove-ads
 * product, the one BannerAdapter's RemoveAdsClickListener reports.
 */
public final class SettingsRemoveAdsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsRemoveAdsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.billingViewModel.purchase(activity, "3.99usd_removeads", "inapp");
    }
}
