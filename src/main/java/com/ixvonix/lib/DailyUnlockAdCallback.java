package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.model.DailyItem;

/**
 * Callback for the "unlock_pics" watch-ad dialog of the Daily tab, bound to one task and its card
 * (moved from UnlockAdCallback.3.java, which javac could not take under that file name; the
 * UnlockAdCallback class is the UGC one).
 */
public final class DailyUnlockAdCallback implements RewardLoadingDialog.RewardAdListener {

    private final FragmentActivity activity;
    private final DailyItemListener listener;
    private final String taskId;
    private final DailyItem dailyItem;
    private final DailyListFragment fragment;
    private final FragmentManager fragmentManager;

    public DailyUnlockAdCallback(
            FragmentActivity activity,
            DailyItemListener listener,
            String taskId,
            DailyItem dailyItem,
            DailyListFragment fragment,
            FragmentManager fragmentManager) {
        this.activity = activity;
        this.listener = listener;
        this.taskId = taskId;
        this.dailyItem = dailyItem;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public boolean isAdLoaded() {
        // Reports whether the "unlock" rewarded ad is ready on whichever network isMaxAdPos
        // selects.
        return listener.isCardUnlocked();
    }

    @Override
    public void onRewardEarned() {
        // Earning the reward opens the task directly.
        fragment.openPaintingTask(taskId, dailyItem);
    }

    @Override
    public void onAdRequested() {
        AdManager reader = AdManager.INSTANCE;
        // isMaxAdPos("unlock") picks the ad path everywhere: true uses AdPlacementManager, false
        // uses the AdManager and Admob route.
        if (reader.isMaxAdPos("unlock")) {
            AdHelper.loadAd(AdPlacementManager.INSTANCE, activity, "unlock", false, false, 12, null);
        } else {
            reader.preloadAds(activity, "unlock", AdLocations.getAdsForLocation("ad_location_unlock"));
        }
    }

    @Override
    public void onAdClosed() {
        if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            listener.unlockWithRewardedVideo(activity, taskId, dailyItem);
        } else {
            listener.unlockWithAdmob(activity, taskId, dailyItem);
        }
    }

    @Override
    public void onAdFailed() {
        // startActivityForResult needs an attached fragment. The stored task is consumed in
        // onActivityResult under request code 102.
        if (fragment.isAdded()) {
            fragment.pendingTaskId = taskId;
            fragment.pendingDailyItem = dailyItem;
            fragment.startActivityForResult(ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, activity, true, false,
                    null, false, null, "unlock_all", 56), 102);
        }
    }

    @Override
    public boolean isAdReady() {
        // Always returns false; the diamond refresh is only a side effect.
        fragment.diamondViewModel.refresh();
        return false;
    }
}
