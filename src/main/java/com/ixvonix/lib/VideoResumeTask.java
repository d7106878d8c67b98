/*
 * Runnable that resumes a paused interstitial video on its presenter. It only logs and returns
 * when a postitial is shown, when the app is paused, or when no saved position exists. Otherwise
 * it seeks to the saved position, restarts playback and the countdown, clears the position and
 * schedules ShowLayoutTask after 250 ms.
 */
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinSdkUtils;

public class VideoResumeTask implements Runnable {

    public final VideoInterstitialPresenter presenter;

    public VideoResumeTask(VideoInterstitialPresenter videoInterstitialPresenter) {
        this.presenter = videoInterstitialPresenter;
    }

    @Override
    public void run() {
        VideoInterstitialPresenter videoInterstitialPresenter = this.presenter;
        if (videoInterstitialPresenter.postitialShown) {
            videoInterstitialPresenter.logger.warn("InterActivityV2", "Skip video resume - postitial shown", null);
            return;
        }
        if (videoInterstitialPresenter.sdk.appStateTracker.isPaused()) {
            videoInterstitialPresenter.logger.warn("InterActivityV2", "Skip video resume - app paused", null);
        } else if (videoInterstitialPresenter.lastVideoPosition >= 0) {
            videoInterstitialPresenter.logger.info("InterActivityV2", StringUtils2.builder("Resuming video at position ").append(videoInterstitialPresenter.lastVideoPosition).append("ms for MediaPlayer: ").append(videoInterstitialPresenter.mediaPlayer).toString());
            videoInterstitialPresenter.videoView.seekTo(videoInterstitialPresenter.lastVideoPosition);
            videoInterstitialPresenter.videoView.start();
            videoInterstitialPresenter.countdownTracker.resume();
            // Resetting to -1 marks the position as used, so a second run logs an invalid position
            // instead of seeking again.
            videoInterstitialPresenter.lastVideoPosition = -1;
            // ShowLayoutTask runs on the UI thread 250 ms later through the presenter's handler.
            AppLovinSdkUtils.runOnUiThreadDelayed(new ShowLayoutTask(videoInterstitialPresenter), 250, videoInterstitialPresenter.handler);
        } else {
            videoInterstitialPresenter.logger.info("InterActivityV2", "Invalid last video position");
        }
    }
}
