/*
 * Click handler for one banner item that reports the item's referenceKey to the adapter's action
 * listener through onSubPageClick.
 */
package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class BannerItemClickListener implements View.OnClickListener {
    public final BannerAdapter adapter;
    public final BannerItem item;

    public BannerItemClickListener(BannerAdapter bannerAdapter, BannerItem bannerItem) {
        this.adapter = bannerAdapter;
        this.item = bannerItem;
    }

    @Override
    public final void onClick(View view) {
        BannerAdapter adapter2 = this.adapter;
        BannerItem item2 = this.item;
        Intrinsics.checkNotNullParameter(adapter2, "this$0");
        Intrinsics.checkNotNullParameter(item2, "$item");
        BannerAdapter.BannerActionListener bannerActionListener = adapter2.listener;
        // The listener is read at click time, so one set after this handler was created still
        // receives clicks; with none set the click does nothing.
        if (bannerActionListener != null) {
            bannerActionListener.onSubPageClick(item2.info.referenceKey);
        }
    }
}
