package com.ixvonix.lib;

/**
 * In-painting settings: tells the painting screen what changed.
 */
public abstract class SettingsDialog extends PaintingTaskDialog {

    public interface Listener {
        /**
         * animEffectChanged: the animation-effect setting changed; orientation: the requested
         * screen orientation now chosen.
         */
        void onSettingsChanged(boolean animEffectChanged, int orientation);
    }
}
