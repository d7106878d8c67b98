package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import com.norsalix.art.activity.TaskFinishedActivity;

/**
 * Hides the watermark on the finished-task screen once a purchase of one of the listed
 * subscription SKUs is reported.
 */
public final class SubscriptionWatermarkObserver implements ValueCallback4 {
    public final TaskFinishedActivity activity;

    public SubscriptionWatermarkObserver(TaskFinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        TaskFinishedActivity this$0 = activity;
        PurchaseResult purchaseResult = (PurchaseResult) obj;
        TaskFinishedActivity.Companion companion = TaskFinishedActivity.companion;
        Intrinsics.e(this$0, "this$0");
        // A null result, a null SKU or any SKU not listed below leaves the watermark visible.
        String str = purchaseResult == null ? null : purchaseResult.sku;
        if (str != null) {
            switch (str) {
                case "4.99usd_week":
                case "5.99usd_month_discount":
                case "9.99usd_month_discount":
                case "89.99usd_year":
                case "59.99usd_year_discount":
                case "12.99usd_month":
                    ImageView imageView = this$0.watermarkImage;
                    // The image view is assigned after construction. If it is still unset here,
                    // this path ends in a thrown exception.
                    if (imageView == null) {
                        Intrinsics.l("ivWaterMark");
                        throw null;
                    }
                    imageView.setVisibility(View.GONE);
                    return;
            }
        }
    }
}
