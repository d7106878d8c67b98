package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;
import com.free.jigsaw.puzzles.games.halloween.R;

import java.util.Map;

/**
 * Writes the unlimited hints price into the promotion, and the crossed-out original price as the
 * store shows it: the fixed USD text, or three times the live price in other currencies.
 */
public final class PromotionBillingStateObserver implements Observer<Map<String, SkuDetails>> {
    public final UnlimitedHintsPromotionDialog dialog;

    public PromotionBillingStateObserver(UnlimitedHintsPromotionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Map<String, SkuDetails> skuDetails) {
        SkuDetails details = skuDetails == null ? null : skuDetails.get("3.99usd_unlimitedhints");
        View view = dialog.getView();
        if (details == null || view == null) {
            return;
        }
        TextView priceView = view.findViewById(R.id.tv_price);
        priceView.setText(details.getPrice());
        String originalPrice = "USD".equals(details.getPriceCurrencyCode())
                ? dialog.getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                : HintRewardBaseActivity.formatPrice((float) (3 * details.getPriceAmountMicros() / 1000000L), details.getPriceCurrencyCode());
        if (dialog.originalPriceView != null) {
            dialog.originalPriceView.setText(originalPrice);
        }
    }
}
