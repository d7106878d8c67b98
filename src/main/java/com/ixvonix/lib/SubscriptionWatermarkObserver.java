package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.norsalix.art.activity.TaskFinishedActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the watermark on the finished-task screen once a purchase of one of the listed
 * subscription SKUs is among the purchases the billing view model keeps.
 */
public final class SubscriptionWatermarkObserver implements Observer<List<Purchase>> {
    public final TaskFinishedActivity activity;

    public SubscriptionWatermarkObserver(TaskFinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<Purchase> purchases) {
        TaskFinishedActivity this$0 = activity;
        TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // No purchase, or only SKUs not listed below, leaves the watermark visible.
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
        for (String str : purchase.getSkus()) {
            switch (str) {
                case "4.99usd_week":
                case "5.99usd_month_discount":
                case "9.99usd_month_discount":
                case "89.99usd_year":
                case "59.99usd_year_discount":
                case "12.99usd_month":
                    ImageView imageView = this$0.ivWaterMark;
                    // The image view is assigned after construction. If it is still unset here,
                    // this path ends in a thrown exception.
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
                        throw null;
                    }
                    imageView.setVisibility(View.GONE);
                    return;
            }
        }
        }
    }
}
