package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final HalloweenPromotionStoreActivity activity;

    public CloseClickListener(HalloweenPromotionStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The close is logged as a cancel click before finish, while the activity is still live.
        activity.logCancelClick();
        activity.finish();
    }
}
