/*
 * Forwards a click to the banner adapter's action listener, read at click time, as a category
 * click with the fixed remove-ads product id; nothing happens without a listener.
 */
package com.ixvonix.lib;

import android.view.View;

public final class RemoveAdsClickListener implements View.OnClickListener {
    public final BannerAdapter owner;

    public RemoveAdsClickListener(BannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BannerAdapter.BannerActionListener listener;
        BannerAdapter owner = this.owner;
        listener = owner.listener;
        if (listener != null) {
            listener.onCategoryClick("3.99usd_removeads");
        }
    }
}
