/*
 * A Runnable that closes the given coin-bonus activity with result code -1, which is
 * Activity.RESULT_OK, so the caller that started it sees success.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.CoinBonusActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CoinBonusFinisher implements Runnable {
    public final CoinBonusActivity activity;

    public CoinBonusFinisher(CoinBonusActivity coinBonusActivity) {
        this.activity = coinBonusActivity;
    }

    @Override
    public final void run() {
        CoinBonusActivity coinBonusActivity = this.activity;
        CoinBonusActivity.Companion noInstance = CoinBonusActivity.Companion;
        Intrinsics.checkNotNullParameter(coinBonusActivity, "this$0");
        // The result must be set before finish so that it travels back with the closing activity.
        coinBonusActivity.setResult(-1);
        coinBonusActivity.finish();
    }
}
