package com.ixvonix.lib;

import android.os.CountDownTimer;

import com.norsalix.art.ad.AutoCloseFullScreenAdActivity;

import java.util.concurrent.TimeUnit;

/**
 * Counts down the auto-closing full-screen ad: each tick shows the seconds left after the skip
 * label, and the ad screen closes when the time is up.
 */
public final class AdCountdownTimer extends CountDownTimer {
    public final AutoCloseFullScreenAdActivity activity;

    public AdCountdownTimer(AutoCloseFullScreenAdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.skipTextView != null) {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished + 999L);
            activity.skipTextView.setText((activity.skipText == null ? "" : activity.skipText + " ") + seconds);
        }
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
