/*
 * Rx consumer that hides the activity's watermark image when a purchase's first SKU is one of the
 * listed subscription products. Purchases that are null, have no SKUs or have another SKU leave
 * the image as it is.
 */
package com.ixvonix.lib;

import android.widget.ImageView;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.Purchase;

public final class SubscriptionGoneListener implements io.reactivex.functions.Consumer<Object> {
    public final TaskFinishedWithRecommendListActivity activity;

    @Override
    public final void accept(Object obj) {
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        // The cast throws ClassCastException if the stream emits anything other than a Purchase or
        // null.
        Purchase purchase = (Purchase) obj;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
        // Only the first SKU is checked, so a purchase that lists an unlisted SKU first is ignored
        // even if a listed one follows.
        String sku = purchase == null || purchase.getSkus().isEmpty() ? null : purchase.getSkus().get(0);
        if (sku != null) {
            // Only the listed subscription products hide the image
            switch (sku) {
                // Each listed case only breaks out of the switch, so every match falls through to
                // the same hiding step.
                case "4.99usd_week":
                    break;
                case "5.99usd_month_discount":
                    break;
                case "9.99usd_month_discount":
                    break;
                case "89.99usd_year":
                    break;
                case "59.99usd_year_discount":
                    break;
                case "12.99usd_month":
                    break;
                // Any other SKU ends here without touching the image.
                default:
                    return;
            }
            ImageView imageView = taskFinishedWithRecommendListActivity.watermarkImage;
            // Nothing happens if the image view is null.
            if (imageView != null) {
                // 8 is View.GONE, so the image also stops taking layout space.
                imageView.setVisibility(8);
            }
        }
    }

    public SubscriptionGoneListener(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
    }
}
