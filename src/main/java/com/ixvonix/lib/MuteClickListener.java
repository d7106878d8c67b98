/*
 * Click listener that toggles the playback controller's mute state on each click, whichever view
 * was clicked.
 */
package com.ixvonix.lib;

import android.view.View;

public class MuteClickListener implements View.OnClickListener {

	public final PlaybackController player;

	public MuteClickListener(PlaybackController player) {
		this.player = player;
	}

	@Override
	public void onClick(View view) {
		this.player.toggleMute();
	}
}
