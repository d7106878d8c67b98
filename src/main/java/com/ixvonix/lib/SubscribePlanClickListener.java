/*
 * Handles a click on a promotion page's subscribe button, and does nothing when the activity's
 * shouldShowHint returns true. Otherwise, unless a purchase is already in progress, it looks up
 * the merchandise for the selected plan's product id and passes a PurchaseInfo to the activity. It
 * then logs a click event whose btn_text reflects the plan's billing period.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.Merchandise;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribePlanClickListener implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;

    public SubscribePlanClickListener(HalloweenPromotionActivity halloweenPromotionActivity) {
        this.activity = halloweenPromotionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HalloweenPromotionActivity halloweenPromotionActivity = this.activity;
        boolean shown = HalloweenPromotionActivity.promotionShown;
        Intrinsics.checkNotNullParameter(halloweenPromotionActivity, "this$0");
        if (!halloweenPromotionActivity.shouldShowHint()) {
            // While a purchase is in progress, repeated taps start no second purchase but are
            // still logged.
            if (!halloweenPromotionActivity.purchaseInProgress) {
                PromotionType promotionType = halloweenPromotionActivity.selectedPlan;
                // selectedPlan must be set before any click; if it is null, an
                // uninitialized-property exception is thrown.
                if (promotionType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                    throw null;
                }
                Merchandise merchandise = MerchandiseCatalog.findBySku(promotionType.productId);
                // An unknown SKU skips the purchase silently but still logs the click.
                if (merchandise != null) {
                    PromotionType promotionType2 = halloweenPromotionActivity.selectedPlan;
                    if (promotionType2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                        throw null;
                    }
                    String str = promotionType2.productId;
                    String str2 = promotionType2.productType;
                    halloweenPromotionActivity.handleSkuPurchased(new PurchaseInfo(str, str2, merchandise));
                }
            }
            PromotionType promotionType3 = halloweenPromotionActivity.selectedPlan;
            if (promotionType3 != null) {
                String buttonText;
                // Ordinals 0, 3 and 5 map to year, 1, 4 and 6 to month, and 2 to week. Any other
                // ordinal throws NoWhenBranchMatchedException, so adding a PromotionType constant
                // requires a case here.
                switch (promotionType3.ordinal()) {
                    case 0:
                    case 3:
                    case 5:
                        buttonText = "sub_year";
                        break;
                    case 1:
                    case 4:
                    case 6:
                        buttonText = "sub_month";
                        break;
                    case 2:
                        buttonText = "sub_week";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                Bundle bundle = StringUtils2.bundleOf("btn_text", buttonText);
                bundle.putString("from", halloweenPromotionActivity.getSourceName());
                // The event name is built as ChristmasPage_onClick, with from set to the
                // activity's source name.
                EventTracker.COMPANION.logEvent(Intrinsics.stringPlus("ChristmasPage", "_onClick"), bundle);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
            throw null;
        }
    }
}
