package com.ixvonix.lib;

import com.norsalix.art.activity.CoinBonusActivity;

public final class CoinBonusFinisher implements Runnable {
    public final CoinBonusActivity activity;

    public CoinBonusFinisher(CoinBonusActivity coinBonusActivity) {
        this.activity = coinBonusActivity;
    }

    @Override
    public final void run() {
        CoinBonusActivity coinBonusActivity = this.activity;
        CoinBonusActivity noInstance = CoinBonusActivity.NO_INSTANCE;
        RuntimeChecks.checkParameterNotNull(coinBonusActivity, "this$0");
        // -1 is Activity.RESULT_OK, so the caller sees success before this activity closes.
        coinBonusActivity.setResult(-1);
        coinBonusActivity.finish();
    }
}
