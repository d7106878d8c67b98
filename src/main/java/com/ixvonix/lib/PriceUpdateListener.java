/*
 * Fills a coin store dialog's price labels from billing product details each time the observed map
 * changes. It also shows or hides the unlimited hints offer by whether the user already owns it.
 * The dialog is touched only while attached to an activity, and its billingObserved flag is
 * cleared before the map is read. Missing label fields are skipped, but an unset billing view
 * model throws.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.free.jigsaw.puzzles.games.halloween.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives a map from product id to SkuDetails and writes each formatted price into the store
 * label for that product.
 */
public final class PriceUpdateListener implements Observer<Map<String, SkuDetails>> {
    /**
     * Dialog whose labels, flag and billing view model this observer reads and writes.
     */
    public final CoinStoreDialog fragment;

    public PriceUpdateListener(CoinStoreDialog coinStoreDialog) {
        this.fragment = coinStoreDialog;
    }

    @Override
    public final void onChanged(Map<String, SkuDetails> map) {
        CoinStoreDialog coinStoreDialog = this.fragment;
        Intrinsics.checkNotNullParameter(coinStoreDialog, "this$0");
        if (coinStoreDialog.getActivity() != null) {
            // Cleared even when the map is null, so a null emission still resets the flag.
            coinStoreDialog.billingObserved = false;
            if (map != null) {
                for (Map.Entry<String, SkuDetails> entry : map.entrySet()) {
                    String key = entry.getKey();
                    SkuDetails value = entry.getValue();
                    // Keys are matched exactly and any product id not listed is ignored; each
                    // label receives the store's already formatted price string.
                    switch (key) {
                        case "0.99usd_100diamonds":
                            TextView tv100DiamondsPrice = coinStoreDialog.tv100DiamondsPrice;
                            if (tv100DiamondsPrice != null) {
                                tv100DiamondsPrice.setText(value.getPrice());
                                break;
                            } else {
                                break;
                            }
                        case "1.99usd_300diamonds":
                            TextView tv300DiamondsPrice = coinStoreDialog.tv300DiamondsPrice;
                            if (tv300DiamondsPrice != null) {
                                tv300DiamondsPrice.setText(value.getPrice());
                                break;
                            } else {
                                break;
                            }
                        case "3.99usd_800diamonds":
                            TextView tv800DiamondsPrice = coinStoreDialog.tv800DiamondsPrice;
                            if (tv800DiamondsPrice != null) {
                                tv800DiamondsPrice.setText(value.getPrice());
                                break;
                            } else {
                                break;
                            }
                        case "1.99usd_400coins":
                            TextView tv400CoinsPrice = coinStoreDialog.tv400CoinsPrice;
                            if (tv400CoinsPrice != null) {
                                tv400CoinsPrice.setText(value.getPrice());
                                break;
                            } else {
                                break;
                            }
                        case "3.99usd_1000coins":
                            TextView tv1000CoinsPrice = coinStoreDialog.tv1000CoinsPrice;
                            if (tv1000CoinsPrice != null) {
                                tv1000CoinsPrice.setText(value.getPrice());
                                break;
                            } else {
                                break;
                            }
                        case "5.99usd_2000coins":
                            TextView tv2000CoinsPrice = coinStoreDialog.tv2000CoinsPrice;
                            if (tv2000CoinsPrice != null) {
                                tv2000CoinsPrice.setText(value.getPrice());
                                break;
                            } else {
                                break;
                            }
                        // Both unlimited hints product ids write the same labels, so if both are
                        // in the map, the one iterated last decides the prices shown.
                        case "3.99usd_unlimitedhints":
                        case "9.99usd_unlimitedhints":
                            TextView tvUnlimitedHintsPrice = coinStoreDialog.tvUnlimitedHintsPrice;
                            if (tvUnlimitedHintsPrice != null) {
                                tvUnlimitedHintsPrice.setText(value.getPrice());
                            }
                            // For USD the original price is a fixed string. For any other currency
                            // it is three times the current price, with the micros divided as
                            // longs so the fraction is dropped: 9,990,000 micros gives 29,970,000
                            // / 1,000,000 = 29, formatted in the product's currency.
                            String originalPriceString = Intrinsics.areEqual(value.getPriceCurrencyCode(), "USD") ? coinStoreDialog.getString(R.string.promotion_store_unlimited_hints_original_price_USD) : HintRewardBaseActivity.formatPrice((float) (3 * value.getPriceAmountMicros() / 1000000L), value.getPriceCurrencyCode());
                            Intrinsics.checkNotNullExpressionValue(originalPriceString, "if (skuDetails.priceCurrencyCode == \"USD\") {\n                            getString(R.string.promotion_store_unlimited_hints_original_price_USD)\n                        } else {\n                            HintsStoreBaseActivity.getLocalPriceString((3 * skuDetails.priceAmountMicros / 1000000L).toFloat(), skuDetails.priceCurrencyCode)\n                        }");
                            TextView tvUnlimitedHintsOriginPrice = coinStoreDialog.tvUnlimitedHintsOriginPrice;
                            if (tvUnlimitedHintsOriginPrice != null) {
                                tvUnlimitedHintsOriginPrice.setText(originalPriceString);
                            }
                            // An empty formatted price falls back to the fixed USD string.
                            if (TextUtils.isEmpty(originalPriceString)) {
                                TextView tvUnlimitedHintsOriginPrice2 = coinStoreDialog.tvUnlimitedHintsOriginPrice;
                                if (tvUnlimitedHintsOriginPrice2 != null) {
                                    tvUnlimitedHintsOriginPrice2.setText(coinStoreDialog.getString(R.string.promotion_store_unlimited_hints_original_price_USD));
                                }
                            }
                            BillingViewModel clModel = coinStoreDialog.billingViewModel;
                            if (clModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                                throw null;
                            } else if (clModel.hasUnlimitedHints()) {
                                ViewGroup clUnlimitedHints = coinStoreDialog.clUnlimitedHints;
                                if (clUnlimitedHints != null) {
                                    clUnlimitedHints.setVisibility(8);
                                    break;
                                } else {
                                    break;
                                }
                            } else {
                                ViewGroup clUnlimitedHints2 = coinStoreDialog.clUnlimitedHints;
                                if (clUnlimitedHints2 != null) {
                                    clUnlimitedHints2.setVisibility(0);
                                    break;
                                } else {
                                    break;
                                }
                            }
                    }
                }
            }
        }
    }
}
