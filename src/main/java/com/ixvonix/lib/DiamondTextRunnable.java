package com.ixvonix.lib;

import android.view.View;

/**
 * Hides the "+N" diamonds label of the diamond store again, a second after it was shown.
 */
public final class DiamondTextRunnable implements Runnable {
    public final CoinStoreDialog dialog;

    public DiamondTextRunnable(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.tvConsumeDiamondCount != null) {
            dialog.tvConsumeDiamondCount.setVisibility(View.GONE);
        }
    }
}
