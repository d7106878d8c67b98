package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.Merchandise;

/**
 * Subscribe button of the Christmas promotion store: logs which plan was asked for and starts
 * the purchase of the selected plan through the store's own purchase check.
 */
public final class SubscribeClickListener implements View.OnClickListener {
    public final ChristmasPromotionStoreActivity activity;

    public SubscribeClickListener(ChristmasPromotionStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChristmasPromotionStoreActivity activity = this.activity;
        if (!activity.shouldShowHint() && !activity.purchaseInProgress) {
            PromotionType plan = activity.selectedPlan;
            String buttonText;
            switch (plan) {
                case WEEKLY:
                    buttonText = "week";
                    break;
                case MONTHLY:
                    buttonText = "month";
                    break;
                default:
                    buttonText = "year";
                    break;
            }
            Analytics2.logEventWithParam("btn_text", buttonText, EventTracker.COMPANION, activity.getScreenTag() + "_onClick");
            Merchandise merchandise = MerchandiseCatalog.findBySku(plan.productId);
            if (merchandise != null) {
                activity.handleSkuPurchased(new PurchaseInfo(plan.productId, plan.productType, merchandise));
            }
        }
    }
}
