/*
 * Handles the purchase button on the seasonal store screen. When no hint is showing and no
 * purchase is already running, it maps the selected plan's product id to a short analytics label
 * and logs a click event. It then looks up the matching merchandise by sku and hands the activity
 * a purchase record. If no plan is selected, it throws an uninitialized-property exception. A
 * product id with no catalog entry is logged but starts no purchase.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.Merchandise;

import kotlin.jvm.internal.Intrinsics;

public final class HalloweenPurchaseClickListener implements View.OnClickListener {
    public final HalloweenPromotionStoreActivity activity;

    @Override
    public final void onClick(View view) {
        String buttonText;
        HalloweenPromotionStoreActivity halloweenPromotionStoreActivity = this.activity;
        int defaultIndex = HalloweenPromotionStoreActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(halloweenPromotionStoreActivity, "this$0");
        // Taps while the hint is shown or a purchase is in progress do nothing, so repeated taps
        // cannot start a second purchase.
        if (!halloweenPromotionStoreActivity.shouldShowHint() && !halloweenPromotionStoreActivity.purchaseInProgress) {
            PromotionType promotionType = halloweenPromotionStoreActivity.currentPlan;
            if (promotionType != null) {
                // Labels group product ids by plan kind: the three month ids log month, the three
                // year ids log year, and the three unlimited-hint ids log unlimitedHints. Any id
                // not listed logs unknown.
                switch (promotionType.productId) {
                    case "1.99usd_12hints":
                        buttonText = "12hints";
                        break;
                    case "3.99usd_unlimitedhints":
                        buttonText = "unlimitedHints";
                        break;
                    case "4.99usd_week":
                        buttonText = "week";
                        break;
                    case "5.99usd_50hints":
                        buttonText = "50hints";
                        break;
                    case "5.99usd_month_discount":
                    case "9.99usd_month_discount":
                    case "12.99usd_month":
                        buttonText = "month";
                        break;
                    case "9.99usd_unlimitedhints":
                    case "29.99usd_unlimitedhints":
                        buttonText = "unlimitedHints";
                        break;
                    case "9.99usd_year_discount":
                    case "59.99usd_year_discount":
                    case "89.99usd_year":
                        buttonText = "year";
                        break;
                    default:
                        buttonText = "unknown";
                        break;
                }
                // The event name is HintStore_onClick, built by concatenation, and is passed with
                // the btn_text key and the chosen label.
                Analytics2.logEventWithParam("btn_text", buttonText, EventTracker.COMPANION, Intrinsics.stringPlus("HintStore", "_onClick"));
                // The plan is read again here, and each read repeats the null check with the same
                // exception.
                PromotionType promotionType2 = halloweenPromotionStoreActivity.currentPlan;
                if (promotionType2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                    throw null;
                }
                // With no catalog entry the click ends after logging.
                Merchandise merchandise = MerchandiseCatalog.findBySku(promotionType2.productId);
                if (merchandise != null) {
                    PromotionType promotionType3 = halloweenPromotionStoreActivity.currentPlan;
                    if (promotionType3 != null) {
                        // The record carries the product id, the product type and the resolved
                        // merchandise.
                        halloweenPromotionStoreActivity.handleSkuPurchased(new PurchaseInfo(promotionType3.productId, promotionType3.productType, merchandise));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                throw null;
            }
        }
    }

    public HalloweenPurchaseClickListener(HalloweenPromotionStoreActivity halloweenPromotionStoreActivity) {
        this.activity = halloweenPromotionStoreActivity;
    }
}
