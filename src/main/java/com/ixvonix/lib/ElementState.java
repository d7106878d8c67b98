package com.ixvonix.lib;

/**
 * Where a jigsaw piece is: placed on the board (PINNED), moved onto the board but not yet placed
 * (FLOATING), or still in the tray (PENDING).
 */
public enum ElementState {
    PINNED,
    FLOATING,
    PENDING
}
