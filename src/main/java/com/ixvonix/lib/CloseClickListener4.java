/*
 * Closes the diamond store on tap; dismissAllowingStateLoss lets it close even after the host
 * activity's state was saved.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * Close button of the diamond store.
 */
public final class CloseClickListener4 implements View.OnClickListener {
    public final CoinStoreDialog dialog;

    public CloseClickListener4(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
