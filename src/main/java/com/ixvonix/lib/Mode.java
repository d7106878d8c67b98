/*
 * An enum with one constant; allValues returns a new array holding DEFAULT on each call.
 */
package com.ixvonix.lib;

public enum Mode {
    DEFAULT;

    Mode() {
    }

    public static final Mode[] allValues() {
        return new Mode[]{DEFAULT};
    }
}
