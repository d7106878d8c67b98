/*
 * Plays one looping music stream from a URL through a single shared MediaPlayer, keeping audio
 * focus and a PlaybackListener in step with it. play builds a new player and prepares it
 * asynchronously. pause and stop give up focus, and resume either restarts the existing player or
 * falls back to play. onAudioFocusChange maps system focus changes onto pause and resume. The
 * state lives in the public fields isBusy, url, mediaPlayer and focusHelper. The companion hands
 * out one lazily made instance, and its prepare must run before the focus methods do anything,
 * because both return early while focusHelper is null.
 */
package com.ixvonix.lib;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.norsalix.art.PaintingApplication;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AudioPlayer implements AudioManager.OnAudioFocusChangeListener {

    public static final AudioPlayerCompanion COMPANION = new AudioPlayerCompanion(null);
    public static final String TAG = AudioPlayer.class.getSimpleName();

    /**
     * True from the start of play or resume until pause or stop. resume does nothing while it is
     * set, so a second resume cannot start the player twice.
     */
    public boolean isBusy;
    /**
     * Source handed to setDataSource. Null or blank makes play go straight to stop.
     */
    public String url;
    public PlaybackListener listener;
    /**
     * Assigned only after prepareAsync returns without throwing. It is null before the first play
     * and after stop.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Set by AudioPlayerCompanion.prepare. While null, requestAudioFocus and abandonAudioFocus do
     * nothing.
     */
    public AudioFocusHolder focusHelper;

    /**
     * Callbacks fired from play, stop, pause and resume.
     */
    public interface PlaybackListener {
        void onPlay();

        void onStop();

        void onPause();

        void onStart();

        void onResume();
    }

    /**
     * onPlay fires first, even when url turns out to be empty. A fresh looping player is set up,
     * wired to the prepared and error listeners, and prepared asynchronously, so starting playback
     * is left to PreparedPlayerListener. If setDataSource or prepareAsync throws, the new player
     * is released and stop resets state, which leaves mediaPlayer null.
     */
    public void play() {
        Intrinsics.stringPlus("play ", this.url);
        PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            playbackListener.onPlay();
        }
        if (this.url != null && !StringsKt.isBlank(this.url)) {
            this.isBusy = true;
            MediaPlayer player = new MediaPlayer();
            player.setLooping(true);
            // These attributes match the ones in the API 26+ focus request that prepare builds:
            // music content with media usage.
            player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
            player.setOnPreparedListener(new PreparedPlayerListener(this));
            player.setOnErrorListener(new MediaPlayerErrorListener(this));
            try {
                player.setDataSource(this.url);
                player.prepareAsync();
            } catch (Exception e) {
                e.getMessage();
                // Released here because it was never stored in mediaPlayer, so stop would not
                // reach it.
                player.release();
                stop();
                return;
            }
            this.mediaPlayer = player;
        } else {
            stop();
        }
    }

    /**
     * Pauses the player, gives up focus and reports onPause. If pause throws
     * IllegalStateException, stop runs instead. isBusy is cleared either way, so a later resume is
     * allowed.
     */
    public void pause() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.pause();
            }
            abandonAudioFocus();
            PlaybackListener playbackListener = this.listener;
            if (playbackListener != null) {
                playbackListener.onPause();
            }
        } catch (IllegalStateException e) {
            Intrinsics.stringPlus("pause IllegalStateException ", e.getMessage());
            stop();
        }
        this.isBusy = false;
    }

    /**
     * Acts only when not busy. With no player, play starts over from url. Otherwise the existing
     * player restarts, focus is requested and onResume fires. An IllegalStateException from start
     * discards the player and rebuilds it through play.
     */
    public void resume() {
        if (!this.isBusy) {
            try {
                this.isBusy = true;
                // play can leave isBusy false again when url is blank, because it ends in stop.
                if (this.mediaPlayer == null) {
                    play();
                    return;
                }
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.start();
                }
                requestAudioFocus();
                PlaybackListener playbackListener = this.listener;
                if (playbackListener != null) {
                    playbackListener.onResume();
                }
            } catch (IllegalStateException e) {
                Intrinsics.stringPlus("resume IllegalStateException ", e.getMessage());
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                }
                play();
            }
        }
    }

    /**
     * Stops the player and notifies onStop, then releases the player and abandons focus. An
     * exception from stop is swallowed, so the release and the reset of mediaPlayer and isBusy
     * still happen. With no player, only onStop fires and focus is abandoned.
     */
    public void stop() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            Intrinsics.stringPlus("stop IllegalStateException ", e.getMessage());
        }
        PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            playbackListener.onStop();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        abandonAudioFocus();
        this.mediaPlayer = null;
        this.isBusy = false;
    }

    /**
     * Does nothing without focusHelper or its AudioManager. API 26+ uses the AudioFocusRequest
     * kept in focusToken. Older releases pass STREAM_MUSIC and AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE.
     */
    public void requestAudioFocus() {
        if (this.focusHelper != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                AudioFocusRequest request = this.focusHelper.focusToken instanceof AudioFocusRequest ? (AudioFocusRequest) this.focusHelper.focusToken : null;
                if (request != null && this.focusHelper.audioManager != null) {
                    this.focusHelper.audioManager.requestAudioFocus(request);
                }
            } else if (this.focusHelper.audioManager != null) {
                this.focusHelper.audioManager.requestAudioFocus(this.focusHelper.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
            }
        }
    }

    /**
     * Mirrors requestAudioFocus. On API 26+ it abandons the stored AudioFocusRequest, and on older
     * releases it abandons by listener. Nothing happens without focusHelper or its manager, or, on
     * API 26+, without a request in focusToken.
     */
    public void abandonAudioFocus() {
        if (this.focusHelper != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                AudioFocusRequest request = this.focusHelper.focusToken instanceof AudioFocusRequest ? (AudioFocusRequest) this.focusHelper.focusToken : null;
                if (request != null && this.focusHelper.audioManager != null) {
                    this.focusHelper.audioManager.abandonAudioFocusRequest(request);
                    return;
                }
                return;
            }
            if (this.focusHelper.audioManager != null) {
                this.focusHelper.audioManager.abandonAudioFocus(this.focusHelper.focusListener);
            }
        }
    }

    /**
     * A loss that may duck, a transient loss and a loss all pause instead of ducking. A gain
     * resumes; other values are ignored.
     */
    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {
        Intrinsics.stringPlus("onAudioFocusChange focusChange=", focusChange);
        // After a loss, pause clears isBusy, so a later AUDIOFOCUS_GAIN lets resume restart the
        // same player.
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                pause();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                pause();
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                resume();
            }
        } else {
            pause();
        }
    }

    /**
     * Lazily creates the shared player on the first getInstance call and keeps returning it
     * afterwards.
     */
    public static final class AudioPlayerCompanion {
        /** The one player the painting screens share; made on first use. */
        public AudioPlayer instance;

        public AudioPlayerCompanion(DefaultConstructorMarker marker) {
        }

        public final AudioPlayer getInstance() {
            if (instance == null) {
                instance = new AudioPlayer();
            }
            return instance;
        }

        /**
         * Readies the shared player for a picture's music: its audio focus goes through the
         * application's AudioManager, with this player as the focus listener (API 26+ keeps the
         * request for music playback in focusToken).
         */
        public final void prepare() {
            AudioPlayer player = getInstance();
            // Returns early once a holder exists, so repeated prepare calls keep the first
            // AudioManager and focus request.
            if (player.focusHelper != null) {
                return;
            }
            android.content.Context context = AppContextProvider.getContext();
            // Without an application context the player gets no focusHelper, and the focus calls
            // stay no-ops.
            if (context == null) {
                return;
            }
            AudioFocusHolder holder = new AudioFocusHolder();
            holder.audioManager = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
            holder.focusListener = player;
            // Below API 26 focusToken stays unset, and the focus methods use the listener-based
            // AudioManager calls instead.
            if (Build.VERSION.SDK_INT >= 26) {
                holder.focusToken = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                        .setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build())
                        .setOnAudioFocusChangeListener(player)
                        .build();
            }
            player.focusHelper = holder;
        }

        /**
         * Always returns false.
         */
        public final boolean isEnabled() {
            PaintingApplication.Companion companion = PaintingApplication.Companion;
            return false;
        }
    }
}
