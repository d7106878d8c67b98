package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.ModuleDetailActivity;

/**
 * Subscribe button of the Christmas promotion store: logs which plan was asked for and starts
 * the purchase of the selected plan through the store's own purchase check. On the module detail
 * screen it is the subscribers' buy button, which buys as the diamond buy button does.
 */
public final class SubscribeClickListener implements View.OnClickListener {
    public final ChristmasPromotionStoreActivity activity;

    public SubscribeClickListener(ChristmasPromotionStoreActivity activity) {
        this.activity = activity;
        this.moduleBuy = null;
    }

    public final View.OnClickListener moduleBuy;

    public SubscribeClickListener(ModuleDetailActivity activity) {
        this.activity = null;
        this.moduleBuy = new ModuleDetailDiamondClickListener(activity);
    }

    @Override
    public final void onClick(View view) {
        if (moduleBuy != null) {
            moduleBuy.onClick(view);
            return;
        }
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
