/*
 * Rewarded video listener for the task finished screen that unlocks watermark removal. A reward
 * hides the watermark image, then launches a coroutine on the IO dispatcher that marks the task's
 * resource deleted, and finally marks the activity pending. A failed load shows a retry toast, and
 * every other ad callback does nothing.
 */
package com.ixvonix.lib;

import android.widget.ImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.TaskFinishedActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RemoveWatermarkAdListener implements RewardedVideoAdListener {
    public final TaskFinishedActivity activity;

    public RemoveWatermarkAdListener(TaskFinishedActivity taskFinishedActivity) {
        this.activity = taskFinishedActivity;
    }

    @Override 
    public void onRewardedVideoAdClosed() {
    }

    @Override 
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override 
    public void onRewardedVideoAdLoaded() {
    }

    @Override 
    public void onRewardedVideoAdOpened() {
    }

    @Override 
    public void onRewardedVideoCompleted() {
    }

    @Override 
    public void onRewardedVideoStarted() {
    }

    @Override 
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

        ToastHelper.Companion.makeToast(this.activity, R.string.toast_message_unlock_fail_try_again, 0).show();

    }

    @Override 
    public void onRewarded(RewardItem rewardItem) {
        ImageView imageView = this.activity.ivWaterMark;
        if (imageView != null) {
            // 8 is View.GONE, so the watermark vanishes at once, before the background work
            // finishes.
            imageView.setVisibility(8);
            // The task id comes from the extra_id intent extra; a missing extra reaches the
            // coroutine as null and fails its not-null check there.
            BuildersKt.launch(IoSchedulerProvider.instance, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoveWatermarkCoroutine(this.activity.getIntent().getStringExtra("extra_id"), null));
            this.activity.setPending(true);
            return;
        }
        // Thrown when ivWaterMark was never assigned; none of the reward steps run then.
        Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
        throw null;
    }
}
