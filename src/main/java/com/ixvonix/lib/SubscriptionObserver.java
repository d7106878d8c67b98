package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.PaintingTaskListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionObserver implements ValueCallback4, Observer<Boolean> {
    public final PaintingTaskListActivity activity;

    public SubscriptionObserver(PaintingTaskListActivity paintingTaskListActivity) {
        this.activity = paintingTaskListActivity;
    }

    /** The hint screens: the subscription state is kept as the VIP state their ad bookkeeping reads. */
    public SubscriptionObserver(HintRewardBaseActivity hintActivity) {
        this.activity = null;
    }

    @Override
    public final void onChanged(Boolean isSubscribed) {
        VipState.isVip = Boolean.TRUE.equals(isSubscribed);
    }

    /**
     * The flag is 1 when the emitted value or the billing model reports a subscription. The ads state
     * gets the opposite state.
     */
    @Override
    public final void accept(Object obj) {
        int i;
        PaintingTaskListActivity paintingTaskListActivity = this.activity;
        Boolean isSubscribed = (Boolean) obj;
        PaintingTaskListActivity.Companion companion = PaintingTaskListActivity.COMPANION;
        Intrinsics.checkNotNullParameter(paintingTaskListActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(isSubscribed, "isSubscribed");
        // Periodical diamond fill follows only the emitted value, not the billing model.
        paintingTaskListActivity.periodicalDiamondFillEnabled = isSubscribed;
        if (!isSubscribed) {
            BillingViewModel billingViewModel = paintingTaskListActivity.mBillingViewModel;
            if (billingViewModel != null) {
                if (!billingViewModel.isSubscribed()) {
                    i = 0;
                } else {
                    i = 1;
                }
            } else {
                // The billing model must be set whenever false is emitted.
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
        } else {
            i = 1;
        }
        StateNotifier appConfig = StateNotifier.instance;
        // A subscription sets the ads state to false, and no subscription sets it to true.
        if (i != 0) {
            appConfig.setState(false);
        } else {
            appConfig.setState(true);
        }
        paintingTaskListActivity.checkPeriodicalDiamondFill();
    }
}
