package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;

import com.smartcross.app.model.PushMsgContentSmartCrossList;

/**
 * A dialog showing one SmartCross cross-promotion push (its content) over an activity, with the
 * activity's dialog theme.
 */
public class BasePushDialog extends Dialog {
    /** The push shown; null shows an empty dialog. */
    public PushMsgContentSmartCrossList content;

    public BasePushDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }
}
