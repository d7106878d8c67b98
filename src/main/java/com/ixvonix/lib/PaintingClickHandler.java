package com.ixvonix.lib;

/**
 * The painting screen's click that does nothing: its loading view takes taps (through
 * PaintingTaskClickListener) so that they do not reach the picture under it.
 */
public final class PaintingClickHandler {
    public static final PaintingClickHandler INSTANCE = new PaintingClickHandler();

    public final void onClick() {
    }
}
