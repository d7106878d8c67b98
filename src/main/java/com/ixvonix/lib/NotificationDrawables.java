/*
 * Holds fixed integer drawable ids for notification backgrounds, icon backgrounds and panel tiles,
 * plus one vector test entry, as static constants.
 */
package com.ixvonix.lib;

public final class NotificationDrawables {

    public static final int abc_vector_test = 2131230815;
    public static final int notification_action_background = 2131231737;
    public static final int notification_bg = 2131231738;
    /**
     * The low and normal backgrounds each have a normal and a pressed variant, with ids numbered
     * consecutively.
     */
    public static final int notification_bg_low = 2131231739;
    public static final int notification_bg_low_normal = 2131231740;
    public static final int notification_bg_low_pressed = 2131231741;
    public static final int notification_bg_normal = 2131231742;
    public static final int notification_bg_normal_pressed = 2131231743;
    public static final int notification_icon_background = 2131231744;
    public static final int notification_template_icon_bg = 2131231745;
    public static final int notification_template_icon_low_bg = 2131231746;
    public static final int notification_tile_bg = 2131231747;
    public static final int notify_panel_notification_icon_bg = 2131231748;

}
