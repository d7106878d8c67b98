package com.ixvonix.lib;

import android.view.View;

/**
 * Click on a "library" banner (type 4) of BannerAdapter: passes the banner's reference key (a
 * Library category) to the adapter's listener, read at click time. Does nothing when no listener
 * is set.
 */
public final class PromoClickListener implements View.OnClickListener {
    public final BannerAdapter adapter;
    public final BannerItem item;

    public PromoClickListener(BannerAdapter adapter, BannerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BannerAdapter.BannerActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onCategoryClick(item.info.referenceKey);
        }
    }
}
