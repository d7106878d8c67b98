/*
 * Prepared-listener that starts an AudioPlayer's MediaPlayer, then calls the player's optional
 * playback listener and requests audio focus.
 */
package com.ixvonix.lib;

import android.media.MediaPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class PreparedPlayerListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer audioPlayer;

    public PreparedPlayerListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        final AudioPlayer a = audioPlayer;
        Intrinsics.checkNotNullParameter(a, "this$0");
        try {
            mediaPlayer.start();
            AudioPlayer.PlaybackListener listener = a.listener;
            if (listener != null) {
                listener.onStart();
            }
            a.requestAudioFocus();
        } catch (IllegalStateException e) {
            e.getMessage();
            a.stop();
        }
    }
}
