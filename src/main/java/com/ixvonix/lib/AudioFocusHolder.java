/*
 * Groups an audio manager with a focus-change listener and a focus token.
 */
package com.ixvonix.lib;

import android.media.AudioManager;

public final class AudioFocusHolder {
    public AudioManager.OnAudioFocusChangeListener focusListener;
    public Object focusToken;
    public AudioManager audioManager;
}
