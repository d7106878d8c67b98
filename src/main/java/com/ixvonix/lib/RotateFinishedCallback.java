/*
 * Runs when a BillingRotator's bitmap is ready. It reloads through loadBitmapWithDefaults with
 * null, false and 2, then calls onDragStart on the view's ElementCallback with that same view,
 * skipping this when no callback is set. startTime is a millisecond clock value given at
 * construction.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class RotateFinishedCallback implements BillingRotator.BitmapCallback {
    public final BillingRotator view;
    public final long startTime;

    public RotateFinishedCallback(BillingRotator view, long startTime) {
        this.view = view;
        this.startTime = startTime;
    }

    @Override
    public void onBitmapReady() {
        BillingRotator.loadBitmapWithDefaults(view, null, false, 2);
        String tag = BillingRotator.TAG;
        Intrinsics.stringPlus("rotate when onClick, takes ", System.currentTimeMillis() - startTime);
        BillingRotator elementView = view;
        BillingRotator.ElementCallback elementCallback = elementView.callback;
        if (elementCallback != null) {
            elementCallback.onDragStart(elementView);
        }
    }
}
