package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionStoreActivity;

/**
 * Closes the Christmas promotion store screen when clicked.
 */
public final class StoreCloseClickListener implements View.OnClickListener {
    public final ChristmasPromotionStoreActivity activity;

    public StoreCloseClickListener(final ChristmasPromotionStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        ChristmasPromotionStoreActivity activity = this.activity;
        int launchSource = ChristmasPromotionStoreActivity.launchSource;
        // The activity's close handling runs before finish() is requested.
        activity.onStoreClosed();
        activity.finish();
    }
}
