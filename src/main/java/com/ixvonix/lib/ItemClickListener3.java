/*
 * Binds one banner item to its adapter, so a tap becomes a call on whatever action listener the
 * adapter holds at that moment.
 */
package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener3 implements View.OnClickListener {
    public final BannerAdapter holder;
    public final BannerItem item;

    public ItemClickListener3(BannerAdapter bannerAdapter, BannerItem bannerItem) {
        this.holder = bannerAdapter;
        this.item = bannerItem;
    }

    /**
     * Share clicks pass the banner's reference key. Nothing happens when no listener is set.
     */
    @Override
    public final void onClick(View view) {
        BannerAdapter bannerAdapter = this.holder;
        BannerItem bannerItem = this.item;
        Intrinsics.checkNotNullParameter(bannerAdapter, "this$0");
        Intrinsics.checkNotNullParameter(bannerItem, "$item");
        // The listener is read from the adapter on every click, so replacing it on the adapter
        // also affects items that are already bound.
        BannerAdapter.BannerActionListener bannerActionListener = bannerAdapter.listener;
        if (bannerActionListener != null) {
            // The item's info field must be non-null when the listener is set, or this line
            // throws.
            bannerActionListener.onShare(bannerItem.info.referenceKey);
        }
    }
}
