/*
 * Turns each subscription flag into the opposite state on the shared StateNotifier: subscribed
 * users get false, others get true. The value arrives as an Object and is cast to Boolean.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionStateObserver
    implements
    ValueCallback4 {

    public final HintRewardBaseActivity owner;

    public SubscriptionStateObserver(HintRewardBaseActivity hintRewardBaseActivity) {
        this.owner = hintRewardBaseActivity;
    }

    @Override
    public final void accept(Object obj) {
        HintRewardBaseActivity this$0 = owner;
        Boolean bool = (Boolean) obj;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null value throws here, leaving the notifier unchanged.
        Intrinsics.checkNotNullExpressionValue(bool, "isSubscribed");
        if (bool.booleanValue()) {
            StateNotifier.instance.setState(false);
        } else {
            StateNotifier.instance.setState(true);
        }
    }
}
