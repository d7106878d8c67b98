/*
 * Re-exports the push dialog layout's view ids from R as named constants, so the push dialog code
 * can find its views through one class.
 */
package com.ixvonix.lib;

import com.free.jigsaw.puzzles.games.halloween.R;

/** The view ids of the push dialog layout (SmartLayouts.smart_alert_pupop_window). */
public final class SmartViewIds {
    public static final int alert_background = R.id.alert_background;
    public static final int ad_title = R.id.ad_title;
    public static final int ad_description = R.id.ad_description;
    public static final int ad_view_layout = R.id.ad_view_layout;
    public static final int download = R.id.download;
    public static final int jump = R.id.jump;
    public static final int alert_close = R.id.alert_close;

    /**
     * The private constructor keeps the class a holder of constants that is never instantiated.
     */
    private SmartViewIds() {
    }
}
