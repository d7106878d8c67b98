/*
 * Holds five int constants, one set at its declaration and four set in the static initializer.
 */
package com.ixvonix.lib;

public final class SrlClassicsIds {
    /**
     * These four are assigned in the static block below instead of at their declarations.
     */
    public static final int srl_classics_arrow;
    public static final int srl_classics_center = 2131297289;
    public static final int srl_classics_progress;
    public static final int srl_classics_title;
    public static final int srl_classics_update;

    static {
        srl_classics_arrow = 2131297288;
        srl_classics_progress = 2131297290;
        srl_classics_title = 2131297291;
        srl_classics_update = 2131297292;
    }
}
