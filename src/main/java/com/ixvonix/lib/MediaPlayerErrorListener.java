/*
 * Error handler that resets the failing MediaPlayer and then stops the owning AudioPlayer.
 */
package com.ixvonix.lib;

import android.media.MediaPlayer;

public final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayer owner;

    public MediaPlayerErrorListener(final AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(final MediaPlayer mp, final int what, final int extra) {
        AudioPlayer owner = this.owner;
        // reset can throw IllegalStateException; catching it lets owner.stop() still run.
        try {
            mp.reset();
        } catch (IllegalStateException e) {
            e.getMessage();
        }
        owner.stop();
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true;
    }
}
