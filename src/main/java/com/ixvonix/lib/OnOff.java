/*
 * A two-state enum whose ordinal maps to a boolean and to the strings "off" and "on".
 */
package com.ixvonix.lib;

import kotlin.NoWhenBranchMatchedException;

public enum OnOff {
    FALSE,
    TRUE;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(NoOp marker) {
            this();
        }
    }

    public final boolean toBoolean() {
        int ordinal = ordinal();
        if (ordinal == 0) {
            return false;
        }
        if (ordinal == 1) {
            return true;
        }
        // Unreachable with the two constants shown; a constant added without its own branch would
        // land here.
        throw new NoWhenBranchMatchedException();
    }

    public final String toStateString() {
        int ordinal = ordinal();
        if (ordinal == 0) {
            return "off";
        }
        if (ordinal == 1) {
            return "on";
        }
        throw new NoWhenBranchMatchedException();
    }
}
