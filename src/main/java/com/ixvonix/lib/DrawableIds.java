/*
 * A table of named int constants. Fields initialised in their declaration are compile-time
 * constants, and javac copies them into every class that reads them. Fields assigned in the static
 * block are read at run time, and the first read initialises this class. Together, the first 79
 * fields hold the consecutive values 2131230737 through 2131230815 in declaration order, and the
 * static block fills exactly the gaps left by the inline ones.
 */
package com.ixvonix.lib;

public final class DrawableIds {
    /**
     * A blank final set in the static block, so a new value reaches readers without recompiling
     * them, unlike the inline constants.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Inline constant: classes compiled against this one keep their own copy of the value, so a
     * change here reaches them only once they are recompiled.
     */
    public static final int abc_action_bar_item_background_material = 2131230738;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230742;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230743;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230748;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230749;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230750;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230751;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230755;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material = 2131230758;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230759;
    public static final int abc_ic_clear_material = 2131230760;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230762;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230765;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230769;
    public static final int abc_ic_voice_search_api_material = 2131230770;
    public static final int abc_item_background_holo_dark = 2131230771;
    public static final int abc_item_background_holo_light = 2131230772;
    public static final int abc_list_divider_material = 2131230773;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131230775;
    public static final int abc_list_longpressed_holo = 2131230776;
    public static final int abc_list_pressed_holo_dark = 2131230777;
    public static final int abc_list_pressed_holo_light = 2131230778;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230779;
    public static final int abc_list_selector_background_transition_holo_light = 2131230780;
    public static final int abc_list_selector_disabled_holo_dark = 2131230781;
    public static final int abc_list_selector_disabled_holo_light = 2131230782;
    public static final int abc_list_selector_holo_dark = 2131230783;
    public static final int abc_list_selector_holo_light = 2131230784;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230790;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230791;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230792;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230793;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230794;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230805;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Last value of the consecutive run. The btn_ entries below jump ahead and form two runs of
     * four: 2131231039 to 2131231042 and 2131231050 to 2131231053.
     */
    public static final int abc_vector_test = 2131230815;
    public static final int btn_checkbox_checked_mtrl = 2131231039;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231040;
    public static final int btn_checkbox_unchecked_mtrl = 2131231041;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231042;
    public static final int btn_radio_off_mtrl = 2131231050;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231051;
    public static final int btn_radio_on_mtrl = 2131231052;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231053;
    /**
     * Twelve consecutive values, 2131231737 through 2131231748, in declaration order.
     */
    public static final int notification_action_background = 2131231737;
    public static final int notification_bg = 2131231738;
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
    /**
     * Two adjacent values, 2131231823 and 2131231824. Like the btn_ and notification_ groups,
     * these are all inline constants.
     */
    public static final int tooltip_frame_dark = 2131231823;
    public static final int tooltip_frame_light = 2131231824;

    static {
        // Runs once, during class initialisation. Each blank final declared above must be assigned
        // exactly once here or the class does not compile. Each value fills a gap between the
        // inline constants, so every field in the run gets a distinct number.
        abc_ab_share_pack_mtrl_alpha = 2131230737;
        abc_btn_borderless_material = 2131230739;
        abc_btn_check_material = 2131230740;
        abc_btn_check_material_anim = 2131230741;
        abc_btn_colored_material = 2131230744;
        abc_btn_default_mtrl_shape = 2131230745;
        abc_btn_radio_material = 2131230746;
        abc_btn_radio_material_anim = 2131230747;
        abc_cab_background_internal_bg = 2131230752;
        abc_cab_background_top_material = 2131230753;
        abc_cab_background_top_mtrl_alpha = 2131230754;
        abc_dialog_material_background = 2131230756;
        abc_edit_text_material = 2131230757;
        abc_ic_commit_search_api_mtrl_alpha = 2131230761;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230763;
        abc_ic_menu_cut_mtrl_alpha = 2131230764;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230766;
        abc_ic_menu_selectall_mtrl_alpha = 2131230767;
        abc_ic_menu_share_mtrl_alpha = 2131230768;
        abc_list_divider_mtrl_alpha = 2131230774;
        abc_menu_hardkey_panel_mtrl_mult = 2131230785;
        abc_popup_background_mtrl_mult = 2131230786;
        abc_ratingbar_indicator_material = 2131230787;
        abc_ratingbar_material = 2131230788;
        abc_ratingbar_small_material = 2131230789;
        abc_seekbar_thumb_material = 2131230795;
        abc_seekbar_tick_mark_material = 2131230796;
        abc_seekbar_track_material = 2131230797;
        abc_spinner_mtrl_am_alpha = 2131230798;
        abc_spinner_textfield_background_material = 2131230799;
        abc_star_black_48dp = 2131230800;
        abc_star_half_black_48dp = 2131230801;
        abc_switch_thumb_material = 2131230802;
        abc_switch_track_mtrl_alpha = 2131230803;
        abc_tab_indicator_material = 2131230804;
        abc_text_cursor_material = 2131230806;
        abc_text_select_handle_left_mtrl = 2131230807;
        abc_text_select_handle_middle_mtrl = 2131230808;
        abc_text_select_handle_right_mtrl = 2131230809;
        abc_textfield_activated_mtrl_alpha = 2131230810;
        abc_textfield_default_mtrl_alpha = 2131230811;
        abc_textfield_search_activated_mtrl_alpha = 2131230812;
        abc_textfield_search_default_mtrl_alpha = 2131230813;
        abc_textfield_search_material = 2131230814;
    }
}
