package com.ixvonix.lib;

import android.app.Activity;

/**
 * Ad callback that, once the ad has finished, marks the product, records the ad, hides the
 * loading state and opens the unlocked module.
 *
 */
public final class ModuleUnlockRewardCallback extends AdUtils.AdListener {

    public final String productId;

    public final ModuleItemClickListener callback;

    public final ModuleListFragment unlocker;

    public final Activity activity;

    public ModuleUnlockRewardCallback(ModuleItemClickListener callback,
                                      String productId, ModuleListFragment unlocker, Activity activity) {
        super();
        this.callback = callback;
        this.productId = productId;
        this.unlocker = unlocker;
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // The product is marked with false and the ad recorded before anything is shown.
        callback.rememberShownTask(productId, false);
        AdCardRecord.INSTANCE.recordAdShown(callback.getUnlockPlacement());
        ModuleListFragment.setLoadingAdVisible(unlocker, false);
        AdHelper.loadAd(AdPlacementManager.INSTANCE, activity, "unlock", false, false, 12, null);
        // The module opens last, after the loading state is hidden and the "unlock" ad call has
        // returned.
        unlocker.openModule(productId);
    }
}
