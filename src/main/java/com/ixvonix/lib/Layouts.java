/*
 * Groups fixed int constants named after dialog, native ad, notification, list and mediation
 * debugger layouts. Each is a static final int with a constant initializer, so the compiler copies
 * the value into every class that reads it, and editing a number here reaches a caller only after
 * that caller is recompiled.
 */
package com.ixvonix.lib;

public final class Layouts
{
    public static final int custom_dialog                   = 0x7f0c0048;
    public static final int max_native_ad_banner_icon_and_text_layout = 0x7f0c014a;

    /**
     * The notification_ values rise by one in the order they are listed.
     */
    public static final int notification_action                         = 0x7f0c0177;
    public static final int notification_action_tombstone               = 0x7f0c0178;
    public static final int notification_media_action                   = 0x7f0c0179;
    public static final int notification_media_cancel_action            = 0x7f0c017a;
    public static final int notification_template_big_media             = 0x7f0c017b;
    public static final int notification_template_big_media_custom      = 0x7f0c017c;
    public static final int notification_template_big_media_narrow      = 0x7f0c017d;
    public static final int notification_template_big_media_narrow_custom = 0x7f0c017e;
    public static final int notification_template_custom_big            = 0x7f0c017f;
    public static final int notification_template_icon_group            = 0x7f0c0180;
    public static final int notification_template_lines_media           = 0x7f0c0181;
    public static final int notification_template_media                 = 0x7f0c0182;
    public static final int notification_template_media_custom          = 0x7f0c0183;
    public static final int notification_template_part_chronometer = 0x7f0c0184;
    public static final int notification_template_part_time = 0x7f0c0185;
    /**
     * From here the values are written in decimal instead of hex; the notation makes no difference
     * to the compiled constant. The list_ group rises by one per entry.
     */
    public static final int list_item_detail = 2131493154;

    public static final int list_item_right_detail = 2131493155;

    public static final int list_section = 2131493156;

    public static final int list_section_centered = 2131493157;

    public static final int list_view = 2131493158;
    /**
     * The max_native_ad_ and mediation_debugger_ values also rise by one per entry, in listed
     * order.
     */
    public static final int max_native_ad_banner_view = 2131493195;

    public static final int max_native_ad_leader_view = 2131493196;

    public static final int max_native_ad_media_banner_view = 2131493197;

    public static final int max_native_ad_mrec_view = 2131493198;

    public static final int max_native_ad_vertical_banner_view = 2131493199;

    public static final int max_native_ad_vertical_leader_view = 2131493200;

    public static final int max_native_ad_vertical_media_banner_view = 2131493201;

    public static final int mediation_debugger_ad_unit_detail_activity = 2131493202;

    public static final int mediation_debugger_multi_ad_activity = 2131493203;
}
