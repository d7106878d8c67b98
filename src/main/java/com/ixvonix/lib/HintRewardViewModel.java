package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.LiveData;

/**
 * The hint view model under the name the painting screen, the stores and the dialogs use. It is
 * RewardHintViewModel (same store, same count); the screens read the count and the unlimited-hints
 * state under the names below.
 */
public class HintRewardViewModel extends RewardHintViewModel {
    /** Number of hints left (the same LiveData as hintCount). */
    public final LiveData<Integer> rewardCountData;
    /** Number of hints left, as the achievement screen reads it. */
    public final LiveData<Integer> hintRewardData;
    /** True while unlimited hints are on (the same LiveData as hintAvailable). */
    public final LiveData<Boolean> rewardStateData;

    public HintRewardViewModel(Application appContext) {
        super(appContext);
        rewardCountData = hintCount;
        hintRewardData = hintCount;
        rewardStateData = hintAvailable;
    }
}
