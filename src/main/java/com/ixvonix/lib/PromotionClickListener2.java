/*
 * Handles clicks on the purchase button of ChristmasPromotionActivity. Unless the activity's hint
 * is showing, it starts a purchase of the selected plan when the user is not subscribed and the
 * plan's product id is in MerchandiseCatalog. It then logs a "ChristmasPage_onClick" event with
 * the plan's period and the page source. The event is logged whether or not a purchase started,
 * including for subscribers.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.Merchandise;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class PromotionClickListener2 implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;

    public PromotionClickListener2(ChristmasPromotionActivity christmasPromotionActivity) {
        this.activity = christmasPromotionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChristmasPromotionActivity christmasPromotionActivity = this.activity;
        ChristmasPromotionActivity.Launcher launcher = ChristmasPromotionActivity.launcher;
        Intrinsics.checkNotNullParameter(christmasPromotionActivity, "this$0");
        // While the hint is showing the click does nothing: no purchase is made and no event is
        // logged.
        if (!christmasPromotionActivity.shouldShowHint()) {
            if (!christmasPromotionActivity.mBillingViewModel.isSubscribed()) {
                PromotionType promotionType = christmasPromotionActivity.selectedPlan;
                if (promotionType == null) {
                    // An unset selected plan throws UninitializedPropertyAccessException instead
                    // of being skipped.
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                    throw null;
                }
                // A product id missing from the catalogue means no purchase, but the event is
                // still logged below.
                Merchandise merchandise = MerchandiseCatalog.findBySku(promotionType.productId);
                if (merchandise != null) {
                    PromotionType promotionType2 = christmasPromotionActivity.selectedPlan;
                    if (promotionType2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                        throw null;
                    }
                    // The purchase uses the plan's product id and type together with the catalogue
                    // entry found for it.
                    christmasPromotionActivity.handleSkuPurchased(new PurchaseInfo(promotionType2.productId, promotionType2.productType, merchandise));
                }
            }
            PromotionType promotionType3 = christmasPromotionActivity.selectedPlan;
            String str = "sub_week";
            if (promotionType3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                throw null;
            }
            // The label depends on the enum's ordinal, so reordering PromotionType's constants
            // changes what is reported. Ordinals 0, 3 and 5 give "sub_year", 1, 4 and 6 give
            // "sub_month", and 2 keeps "sub_week"; for example, ordinal 4 gives "sub_month". Any
            // other ordinal throws NoWhenBranchMatchedException.
            int ordinal = promotionType3.ordinal();
            if (ordinal == 0 || ordinal == 3 || ordinal == 5) {
                str = "sub_year";
            } else if (ordinal == 1 || ordinal == 4 || ordinal == 6) {
                str = "sub_month";
            } else if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            EventTracker.Companion companion = EventTracker.COMPANION;
            // The event name becomes "ChristmasPage_onClick".
            String eventName = Intrinsics.stringPlus("ChristmasPage", "_onClick");
            Bundle bundle = StringUtils2.bundleOf("btn_text", str);
            bundle.putString("from", christmasPromotionActivity.getSourceName());
            companion.logEvent(eventName, bundle);
        }
    }
}
