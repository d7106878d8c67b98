package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ModuleEventDetailActivity;

/**
 * Tap on the diamond count of the module event detail: opens the diamond store.
 */
public final class DiamondContainerClickListener implements View.OnClickListener {
    public final ModuleEventDetailActivity activity;

    public DiamondContainerClickListener(ModuleEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CoinStoreDialog.show(activity);
    }
}
