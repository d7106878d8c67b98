/*
 * Forwards Audience Network media view events to an AdMob mediation callback. Only video
 * completion is passed on; volume, play, pause and fullscreen events are ignored.
 */
package com.ixvonix.lib;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class VideoAdListener implements MediaViewListener {

    /**
     * 所属持有者.
     */
    public final NativeAdHolder owner;

    public VideoAdListener(NativeAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float v) {
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onComplete(MediaView mediaView) {
        // The callback is read from the owner each time the event fires, so a callback set later
        // is still used. While it is null, completion goes unreported.
        MediationNativeAdCallback callback = owner.callback;
        if (callback != null) {
            callback.onVideoComplete();
        }
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }
}
