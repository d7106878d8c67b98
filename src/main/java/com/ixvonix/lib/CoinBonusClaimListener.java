/*
 * Click handler that claims the coin bonus on the activity, then logs an analytics event tagged
 * with the button name and the current jigsaw piece count.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norsalix.art.activity.CoinBonusActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The click listener for the coin bonus claim action
 */
public final class CoinBonusClaimListener implements View.OnClickListener {
    public final CoinBonusActivity activity;

    public CoinBonusClaimListener(@NonNull CoinBonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final CoinBonusActivity activity = this.activity;
        CoinBonusActivity.Companion companion = CoinBonusActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The claim runs before logging, so the event is sent only after claim returns without
        // throwing.
        activity.claim(false);
        EventTracker.Companion tracker = EventTracker.COMPANION;
        Bundle bundle = StringUtils2.bundleOf("button", "claim");
        // The piece count is read from a static field at click time, not captured when the
        // listener is built.
        bundle.putInt("size", CoinBonusActivity.jigsawPieces);
        tracker.logEvent("TaskFinishedActivity_CoinBonus_onClick", bundle);
    }
}
