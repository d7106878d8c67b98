package com.ixvonix.lib;

import android.view.View;

/**
 * Click on a "no ads" banner (type 1) of BannerAdapter: tells the adapter's listener, read at click
 * time, to open the remove-ads offer. Does nothing when no listener is set.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final BannerAdapter adapter;

    public HeaderClickListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        BannerAdapter.BannerActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onClose();
        }
    }
}
