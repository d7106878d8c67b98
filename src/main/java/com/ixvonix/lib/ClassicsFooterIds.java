/*
 * Holds a single int constant, set once in a static initializer.
 */
package com.ixvonix.lib;

public final class ClassicsFooterIds {
    public static final int srl_classics_footer;

    static {
        srl_classics_footer = 2131493275;
    }
}
