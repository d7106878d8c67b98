package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final HalloweenPromotionStoreActivity activity;
    /**
     * Set instead of activity when the button closes the Christmas bonus dialog or the long-press
     * guide.
     */
    public final DialogFragment dialog;
    /**
     * Set instead of activity when the button closes the playing-time reward screen (nothing claimed).
     */
    public PlayingTimeTaskFinishActivity playingTimeActivity;

    public CloseClickListener(HalloweenPromotionStoreActivity activity) {
        this.activity = activity;
        this.dialog = null;
    }

    public CloseClickListener(PlayingTimeTaskFinishActivity activity) {
        this.activity = null;
        this.dialog = null;
        this.playingTimeActivity = activity;
    }

    public CloseClickListener(XmasBonusDialogFragment dialog) {
        this.activity = null;
        this.dialog = dialog;
    }

    public CloseClickListener(LongPressGuideDialog dialog) {
        this.activity = null;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            return;
        }
        if (playingTimeActivity != null) {
            playingTimeActivity.finish();
            return;
        }
        // The close is logged as a cancel click before finish, while the activity is still live.
        activity.logCancelClick();
        activity.finish();
    }
}
