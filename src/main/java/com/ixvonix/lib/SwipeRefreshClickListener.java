/*
 * Click handler that makes UgcFragment's SmartRefreshLayout start a refresh, just as a pull
 * gesture would.
 */
package com.ixvonix.lib;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshClickListener implements View.OnClickListener {

    public final UgcFragment outer;

    public SwipeRefreshClickListener(UgcFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        SmartRefreshLayout swipeLayout = this.outer.swipeLayout;
        // swipeLayout must be set before the first click, or UninitializedPropertyAccessException
        // is thrown.
        if (swipeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        // autoRefresh runs the refresh animation and fires the layout's refresh handling.
        swipeLayout.autoRefresh();
    }

}
