/*
 * Holds three integer resource ids for the classic refresh header's arrow, progress and title
 * views, set in a static initializer.
 */
package com.ixvonix.lib;

public final class SmartRefreshLayoutIds {
    public static final int srl_classics_arrow;
    public static final int srl_classics_progress;
    public static final int srl_classics_title;

    static {
        srl_classics_arrow = 2131297288;
        srl_classics_progress = 2131297290;
        srl_classics_title = 2131297291;
    }
}
