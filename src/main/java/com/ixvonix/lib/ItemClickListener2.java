package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener2
    implements
    View.OnClickListener {

    public final BannerAdapter owner;

    public final BannerItem item;

    public ItemClickListener2(BannerAdapter bannerAdapter, BannerItem bannerItem) {
        this.owner = bannerAdapter;
        this.item = bannerItem;
    }

    /**
     * Sends the banner's image url to the adapter's listener, read at click time. Without a listener
     * the click does nothing.
     */
    @Override
    public final void onClick(View view) {
        BannerAdapter this$0 = owner;
        BannerItem item = this.item;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        BannerAdapter.BannerActionListener listener = this$0.listener;
        if (listener != null) {
            listener.onImageClick(item.info.url);
        }
    }
}
