/*
 * On click, enables MuteView's action button when the sound controller is available and flips the
 * toggle. It then refreshes the view from the new toggle state and calls notifyChanged last.
 */
package com.ixvonix.lib;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

    public final MuteView owner;

    public ToggleClickListener(MuteView muteView) {
        this.owner = muteView;
    }

    @Override
    public void onClick(View view) {
        MuteView muteView = this.owner;
        SoundController soundController = muteView.soundController;
        muteView.actionButton.setEnabled(soundController.isAvailable());
        this.owner.toggleButton.toggle();
        MuteView muteView2 = this.owner;
        muteView2.updateToggle(muteView2.toggleButton);
        this.owner.notifyChanged();
    }
}
