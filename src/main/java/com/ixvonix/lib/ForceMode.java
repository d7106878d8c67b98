/*
 * Enumerates three modes: FORCE_NONE, FORCE_SQUARE and FORCE_RECTANGLE.
 */
package com.ixvonix.lib;

public enum ForceMode {
    FORCE_NONE,

    FORCE_SQUARE,

    FORCE_RECTANGLE;
}
