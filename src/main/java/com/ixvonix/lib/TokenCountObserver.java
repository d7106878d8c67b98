package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Shows the Christmas token balance in the bonus dialog; no value yet reads as 0.
 */
public final class TokenCountObserver implements Observer<Integer> {
    public final XmasBonusDialogFragment dialog;

    public TokenCountObserver(XmasBonusDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Integer count) {
        dialog.tvRewardCurrentCount.setText(String.valueOf(count != null ? count : 0));
    }
}
