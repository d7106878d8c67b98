/*
 * Applies each unlimited-hint flag to the task list screen. The hint view model is set from the
 * flag, the activity's diamondFillEnabled mirrors it, and the diamond reward is then updated. The
 * view model must already be set when a value arrives.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UnlimitedHintObserver2
    implements
    ValueCallback4 {

    public final PaintingTaskListActivity activity;

    public UnlimitedHintObserver2(PaintingTaskListActivity paintingTaskListActivity) {
        this.activity = paintingTaskListActivity;
    }

    @Override
    public final void accept(Object obj) {
        PaintingTaskListActivity this$0 = this.activity;
        Boolean bool = (Boolean) obj;
        PaintingTaskListActivity.Companion companion = PaintingTaskListActivity.COMPANION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RewardHintViewModel rewardHintViewModel = this$0.hintRewardViewModel;
        if (rewardHintViewModel != null) {
            Intrinsics.checkNotNullExpressionValue(bool, "isUnlimitedHint");
            rewardHintViewModel.setHintEnabled(bool);
            // diamondFillEnabled is assigned before updateDiamondReward runs, so that call sees
            // the new flag.
            this$0.diamondFillEnabled = bool;
            this$0.updateDiamondReward();
            return;
        }
        // An unset view model throws here, leaving the flag and the reward unchanged.
        Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
        throw null;
    }
}
