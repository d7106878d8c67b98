/*
 * Marks the post-roll video ad as completed when playback ends and then shows its postitial,
 * setting the flag before showPostitial runs.
 */
package com.ixvonix.lib;

import android.media.MediaPlayer;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PostitialVideoAd videoAd;

    public VideoCompletionListener(PostitialVideoAd videoAd) {
        this.videoAd = videoAd;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        PostitialVideoAd videoAd = this.videoAd;
        videoAd.videoCompleted = true;
        videoAd.showPostitial();
    }
}
