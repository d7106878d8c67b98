/*
 * Click handler for one store item on a hint and purchase screen. It drops the click while a
 * purchase is running or, for purchase items, while the activity's shouldShowHint check is true;
 * otherwise it logs an analytics event labelled from the product ID and then dispatches on the
 * clicked view's tag. A PurchaseInfo tag goes to the activity's purchase handling, while a
 * HintItem tag leads to an ad flow or, when no ad is to be shown, a direct grant of five hints.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.Merchandise;

import kotlin.jvm.internal.Intrinsics;

public final class MerchandiseClickListener implements View.OnClickListener {
    public final HintRewardBaseActivity store;
    /**
     * Product ID used only to pick the analytics label; may be null.
     */
    public final String productId;
    /**
     * Item passed back in the result intent when hints are granted immediately.
     */
    public final Merchandise merchandise;

    @Override
    public final void onClick(View view) {
        final HintRewardBaseActivity this$0 = this.store;
        final String productId = this.productId;
        final Merchandise this_apply = this.merchandise;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$it");
        // The tag set on the clicked view decides which branch runs; a tag that is neither
        // PurchaseInfo nor HintItem only gets the analytics event.
        final Object tag = view.getTag();
        StringBuilder message = CommonUtils.stringBuilder("onClick merchandise, isPurchasingInProgress: ");
        message.append(this$0.purchaseInProgress);
        message.append(", isPreparingPurchaseInfo: ");
        message.append(this$0.shouldShowHint());
        message.append(", type: ");
        message.append(tag);
        message.toString();
        final boolean isPurchaseInfo = tag instanceof PurchaseInfo;
        if (isPurchaseInfo && this$0.shouldShowHint()) {
            return;
        }
        if (this$0.purchaseInProgress) {
            return;
        }
        // Label used when there is no product ID; for example a null ID logs "video", an ID not
        // listed logs "unknown", and the three unlimited-hints IDs all log "unlimitedHints".
        Object payload = "video";
        if (productId != null) {
            switch (productId) {
                case "12.99usd_month":
                    payload = "month";
                    break;
                case "4.99usd_week":
                    payload = "week";
                    break;
                case "5.99usd_50hints":
                    payload = "50hints";
                    break;
                case "9.99usd_unlimitedhints":
                    payload = "unlimitedHints";
                    break;
                case "89.99usd_year":
                    payload = "year";
                    break;
                case "1.99usd_12hints":
                    payload = "12hints";
                    break;
                case "29.99usd_unlimitedhints":
                    payload = "unlimitedHints";
                    break;
                case "3.99usd_unlimitedhints":
                    payload = "unlimitedHints";
                    break;
                default:
                    payload = "unknown";
                    break;
            }
        }
        // Event "btn_text" carries the label, under a name built from the screen tag plus
        // "_onClick".
        CommonUtils.logSingleParamEvent("btn_text", (String) payload, EventTracker.COMPANION,
                Intrinsics.stringPlus(this$0.getScreenTag(), "_onClick"));
        if (isPurchaseInfo) {
            Intrinsics.checkNotNullExpressionValue(tag, "tag");
            final HintRewardBaseActivity hintRewardBaseActivity = this$0;
            hintRewardBaseActivity.handleSkuPurchased((PurchaseInfo)tag);
        }
        else if (tag instanceof HintItem) {
            final String screenName = "ad_hint";
            final AdCardRecord adCardRecord = AdCardRecord.INSTANCE;
            // The ad decision for the "ad_hint" screen chooses between the ad-based flow here and
            // the direct grant in the else branch.
            if (AdCardRecord.shouldShowAd(screenName, true, this$0)) {
                final BillingViewModel billingViewModel = this$0.mBillingViewModel;
                // Property unset: the call throws, so the click ends with an exception.
                if (billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }
                // Users with unlimited hints only get a toast; no ad is shown or requested.
                if (billingViewModel.hasUnlimitedHints()) {
                    final ToastHelper.Companion instance = ToastHelper.instance;
                    instance.makeResToast(this$0, R.string.toast_message_already_unlimited_hints, 0).show();
                }
                else if (this$0.isHintUnlocked()) {
                    final Boolean value = false;
                    Intrinsics.checkNotNullExpressionValue((Object)value, "useHWIAP");
                    // isMaxAdPos("hint") chooses between showRewardedHintAd and
                    // requestRewardedHintAd; both receive the clicked HintItem.
                    if (AdManager.INSTANCE.isMaxAdPos("hint")) {
                        Intrinsics.checkNotNullExpressionValue(tag, "tag");
                        this$0.showRewardedHintAd((HintItem)tag);
                    }
                    else {
                        Intrinsics.checkNotNullExpressionValue(tag, "tag");
                        this$0.requestRewardedHintAd((HintItem)tag);
                    }
                }
                else {
                    // Otherwise a reward loading dialog created for "hint_store" is shown, with a
                    // listener that holds the activity and the clicked tag.
                    final FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue((Object)supportFragmentManager, "supportFragmentManager");
                    final RewardLoadingDialog companion = RewardLoadingDialog.Companion;
                    final RewardLoadingDialog newInstance = RewardLoadingDialog.newInstance("hint_store");
                    newInstance.setListener(new HintStoreListener(this$0, tag));
                    newInstance.show(supportFragmentManager, "hint");
                }
            }
            else {
                final HintRewardViewModel hintRewardViewModel = this$0.getHintRewardViewModel();
                final HintStore hintBalance = HintsKt.getHintRepo();
                // Five hints are added both to the view model and through the activity's
                // grantHints call.
                hintRewardViewModel.addHints(5);
                this$0.grantHints(5);
                // In immediate-result mode the screen returns RESULT_OK (-1) with the make_reward
                // flag and the merchandise, then closes.
                if (this$0.isImmediateResult()) {
                    final Intent intent = new Intent();
                    intent.putExtra("make_reward", true);
                    intent.putExtra("merchandise_info", this_apply);
                    this$0.setResult(-1, intent);
                    this$0.finish();
                }
            }
        }
    }
    
    public MerchandiseClickListener(final HintRewardBaseActivity store, final String productId, final Merchandise merchandise) {
        this.store = store;
        this.productId = productId;
        this.merchandise = merchandise;
    }
}
