/*
 * Holds fixed int identifiers named after notification and compat button dimensions, as public
 * static final constants with no behavior.
 */
package com.ixvonix.lib;

/**
 * Each constant is a compile-time int, so Java copies its value into every class that reads it;
 * changing a value here leaves classes compiled against the old one unchanged until they are
 * rebuilt.
 */
public final class NotificationDimens {
    /**
     * Values increase in declaration order with no duplicates; the seven compat_ entries form one
     * consecutive run.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07007f;
    public static final int compat_button_inset_vertical_material = 0x7f070080;
    public static final int compat_button_padding_horizontal_material = 0x7f070081;
    public static final int compat_button_padding_vertical_material = 0x7f070082;
    public static final int compat_control_corner_material = 0x7f070083;
    public static final int compat_notification_large_icon_max_height = 0x7f070084;
    public static final int compat_notification_large_icon_max_width = 0x7f070085;
    /**
     * Starts a second, separate run of fifteen consecutive values.
     */
    public static final int notification_action_icon_size = 0x7f0701d5;
    public static final int notification_action_text_size = 0x7f0701d6;
    public static final int notification_big_circle_margin = 0x7f0701d7;
    public static final int notification_content_margin_start = 0x7f0701d8;
    public static final int notification_large_icon_height = 0x7f0701d9;
    public static final int notification_large_icon_width = 0x7f0701da;
    public static final int notification_main_column_padding_top = 0x7f0701db;
    public static final int notification_media_narrow_margin = 0x7f0701dc;
    public static final int notification_right_icon_size = 0x7f0701dd;
    public static final int notification_right_side_padding_top = 0x7f0701de;
    public static final int notification_small_icon_background_padding = 0x7f0701df;
    public static final int notification_small_icon_size_as_large = 0x7f0701e0;
    public static final int notification_subtext_size = 0x7f0701e1;
    public static final int notification_top_pad = 0x7f0701e2;
    public static final int notification_top_pad_large_text = 0x7f0701e3;
}
