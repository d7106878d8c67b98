package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * The music button of the painting screen: pauses the task's music while it plays, otherwise
 * plays it (from the task's music url).
 */
public final class MusicButtonClickListener implements View.OnClickListener {
    public final PaintingTaskActivity activity;

    public MusicButtonClickListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AudioPlayer player = AudioPlayer.COMPANION.getInstance();
        if (player.isBusy) {
            player.pause();
            activity.clPlayMusicButtonView.showSuspendedState();
        } else {
            player.url = activity.music;
            player.resume();
        }
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "PaintingTaskActivity_Music_onClick", null, 2);
    }
}
