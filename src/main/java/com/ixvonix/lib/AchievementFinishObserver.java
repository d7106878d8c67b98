/*
 * Passes a purchase update to the achievement-finish screen. A purchase can arrive through
 * LiveData's onChanged or through the ValueCallback4 accept entry, and either way its first SKU
 * sets the activity's isSubscribed flag. The activity's reward views are then redrawn for its
 * current achievement. Nothing happens when there is no purchase or it carries no SKU.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.AchievementFinishActivity;
import com.norsalix.art.model.Achievement;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementFinishObserver implements ValueCallback4, Observer<Purchase> {
  public final AchievementFinishActivity activity;

  @Override
  public final void accept(Object value) {
    AchievementFinishActivity activity = this.activity;
    Purchase purchase = (Purchase) value;
    AchievementFinishActivity.Companion companion = AchievementFinishActivity.Companion;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    String sku;
    if(purchase == null) {
      sku = null;
    } else {
      // Only the first SKU counts. A purchase with an empty SKU list is treated like no purchase,
      // so isSubscribed and the views stay unchanged.
      sku = purchase.getSkus().isEmpty() ? null : purchase.getSkus().get(0);
    }

    if(sku != null) {
      // This is an exact string match against the three listed SKUs. Any other SKU sets the flag
      // to false, so a later non-matching purchase clears an earlier true value.
      activity.isSubscribed = Intrinsics.areEqual(sku, "89.99usd_year")
                         || Intrinsics.areEqual(sku, "59.99usd_year_discount")
                         || Intrinsics.areEqual(sku, "9.99usd_year_discount");
      Achievement achievement = activity.achievement;
      // This throws if the activity has no achievement yet, so purchases must not reach this
      // observer before the achievement is set.
      Intrinsics.checkNotNull(achievement);
      activity.updateRewardViews(achievement);
    }
  }

  /** The latest purchase the billing model reports (its purchaseState). */
  @Override
  public void onChanged(Purchase purchase) {
    // Delegating here gives both observer interfaces a single code path.
    accept(purchase);
  }

  public AchievementFinishObserver(AchievementFinishActivity activity) {
    this.activity = activity;
  }
}
