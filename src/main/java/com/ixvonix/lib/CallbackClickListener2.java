/*
 * Forwards a view click to the refresh callback of the listener held by the given BannerAdapter,
 * and does nothing when that listener is null.
 */
package com.ixvonix.lib;

import android.view.View;

public final class CallbackClickListener2 implements View.OnClickListener {
    public final BannerAdapter callback;

    @Override
    public final void onClick(View view) {
        BannerAdapter callback = this.callback;
        // The listener is read at click time rather than at construction, so a listener set on the
        // adapter later is still reached.
        BannerAdapter.BannerActionListener listener = callback.listener;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public CallbackClickListener2(BannerAdapter callback) {
        this.callback = callback;
    }
}
