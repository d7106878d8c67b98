/*
 * Callback that forwards a Boolean unlimited-hint flag to the owner's hint reward view model as
 * its hint-enabled state.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class UnlimitedHintObserver implements ValueCallback4 {
    public final HintRewardBaseActivity owner;

    public UnlimitedHintObserver(@NonNull HintRewardBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        HintRewardBaseActivity owner = this.owner;
        // The value must be a Boolean, or this cast throws ClassCastException.
        Boolean isUnlimitedHint = (Boolean) object;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        RewardHintViewModel viewModel = owner.getHintRewardViewModel();
        // A null value is rejected with an exception before the view model is touched.
        Intrinsics.checkNotNullExpressionValue(isUnlimitedHint, "isUnlimitedHint");
        viewModel.setHintEnabled(isUnlimitedHint);
    }
}
