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
        // The close is logged as a cancel click before finish() is requested, as a back press is.
        activity.logCancelClick();
        activity.finish();
    }
}
