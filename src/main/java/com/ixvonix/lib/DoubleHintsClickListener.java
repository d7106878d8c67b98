/*
 * Handles a tap on the painting screen's double-hints offer: it stops the offer's timer, hides the
 * bubble, halts its pulsing, logs the tap and requests a rewarded hint ad worth two hints.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Tap on the double-hints offer: the offer closes and a rewarded ad worth two hints plays.
 */
public final class DoubleHintsClickListener implements View.OnClickListener {
    public final PaintingTaskActivity activity;

    public DoubleHintsClickListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doubleHintsTimer.cancel();
        activity.clDoubleHints.setVisibility(View.GONE);
        DoubleHintsAnimationHelper helper = activity.doubleHintsAnimationHelper;
        // Removing the queued runnable ends the one-second loop, and setting stopped makes any
        // later run of it return at once.
        helper.handler.removeCallbacks(helper.runnable);
        helper.stopped = true;
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "PaintingTaskActivity_DoubleHints_onClick", null, 2);
        activity.showHintAd(2);
    }
}
