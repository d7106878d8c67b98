package com.ixvonix.lib;

/**
 * Orientation of a jigsaw board and its template; stored as its ordinal (1 is LANDSCAPE) in
 * jigsaw_execute_state.screen_orientation.
 */
public enum ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
