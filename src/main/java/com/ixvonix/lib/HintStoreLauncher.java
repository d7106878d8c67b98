package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;

import com.norsalix.art.activity.HintsStoreActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the hint store (HintsStoreActivity). With immediateResult the store returns a rewarded
 * hint pack to its caller at once and closes (HintRewardBaseActivity.isImmediateResult).
 */
public final class HintStoreLauncher {
    public static final HintStoreLauncher instance = new HintStoreLauncher();

    private HintStoreLauncher() {
    }

    public static Intent createIntent(Context context, boolean immediateResult) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, HintsStoreActivity.class);
        intent.putExtra("immediate_result", immediateResult);
        return intent;
    }
}
