/*
 * Forwards the three video button actions to an InterstitialActivity. Skip skips the video, close
 * dismisses the ad, and click-through passes the button's last click location. Each action first
 * logs a line under the tag InterActivity.
 */
package com.ixvonix.lib;

public class VideoButtonListener implements VideoButtonController.Listener {
    public final InterstitialActivity ad;

    public VideoButtonListener(InterstitialActivity interstitialActivity) {
        this.ad = interstitialActivity;
    }

    @Override
    public void onSkip(VideoButtonView button) {
        this.ad.logger.e("InterActivity", "Skipping video from video button...");
        this.ad.skipVideo();
    }

    @Override
    public void onClose(VideoButtonView button) {
        this.ad.logger.e("InterActivity", "Closing ad from video button...");
        this.ad.dismiss();
    }

    @Override
    public void onClickThrough(VideoButtonView button) {
        this.ad.logger.e("InterActivity", "Clicking through from video button...");
        this.ad.clickThroughFromVideo(button.getAndClearLastClickLocation());
    }
}
