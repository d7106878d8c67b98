/*
 * Int constants named after AppCompat and Material Components integer resources, each holding a
 * fixed ID value. Values rise by one per entry in this order, with three values skipped.
 */
package com.ixvonix.lib;

public final class IntegerResources {
	/**
	 * Inline initializers make these compile-time constants, which Java copies into every class
	 * that reads them, so changing a value needs those classes recompiled.
	 */
	public final static int abc_config_activityDefaultDur = 2131361792;
	public final static int abc_config_activityShortDur = 2131361793;
	/**
	 * Assigned in the static block instead of inline, so it is not a compile-time constant:
	 * readers load it from this class at run time, and reading it triggers this class's
	 * initialization.
	 */
	public final static int app_bar_elevation_anim_duration;
	public final static int bottom_sheet_slide_duration = 2131361796;
	public final static int cancel_button_image_alpha = 2131361797;
	public final static int config_tooltipAnimTime = 2131361798;
	public final static int design_snackbar_text_max_lines = 2131361799;
	public final static int design_tab_indicator_anim_duration_ms = 2131361800;
	public final static int hide_password_duration = 2131361802;
	public final static int material_motion_duration_long_1 = 2131361803;
	public final static int material_motion_duration_long_2 = 2131361804;
	public final static int material_motion_duration_medium_1 = 2131361805;
	public final static int material_motion_duration_medium_2 = 2131361806;
	public final static int material_motion_duration_short_1 = 2131361807;
	public final static int material_motion_duration_short_2 = 2131361808;
	public final static int material_motion_path = 2131361809;
	public final static int mtrl_badge_max_character_count = 2131361810;
	public final static int mtrl_btn_anim_delay_ms = 2131361811;
	public final static int mtrl_btn_anim_duration_ms = 2131361812;
	public final static int mtrl_calendar_header_orientation = 2131361813;
	public final static int mtrl_calendar_selection_text_lines = 2131361814;
	/**
	 * Like app_bar_elevation_anim_duration, set in the static block, so it is read at run time
	 * rather than inlined.
	 */
	public final static int mtrl_calendar_year_selector_span;
	public final static int mtrl_card_anim_delay_ms = 2131361816;
	public final static int mtrl_card_anim_duration_ms = 2131361817;
	public final static int mtrl_chip_anim_duration = 2131361818;
	public final static int mtrl_tab_indicator_anim_duration_ms = 2131361819;
	public final static int show_password_duration = 2131361821;
	public final static int status_bar_notification_info_maxnum = 2131361822;

	static {
		app_bar_elevation_anim_duration = 2131361794;
		mtrl_calendar_year_selector_span = 2131361815;
	}
}
