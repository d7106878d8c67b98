/*
 * Holds integer constants named after SDK, notification and material colors, all fixed once the
 * class is initialized.
 */
package com.ixvonix.lib;

public final class ColorResources {
	public static final int applovin_sdk_adBadgeTextColor = 2131099681;
	/**
	 * This field is a blank final, so it is not a compile-time constant. Callers read it from the
	 * class at run time, which triggers the static block below. The fields given a value on their
	 * own line are inlined into callers instead.
	 */
	public static final int applovin_sdk_adControlbutton_brightBlueColor;
	public static final int applovin_sdk_brand_color;
	public static final int applovin_sdk_brand_color_dark = 2131099684;
	public static final int applovin_sdk_checkmarkColor;
	public static final int applovin_sdk_colorEdgeEffect = 2131099686;
	public static final int applovin_sdk_ctaButtonColor = 2131099687;
	public static final int applovin_sdk_ctaButtonPressedColor = 2131099688;
	public static final int applovin_sdk_disclosureButtonColor;
	public static final int applovin_sdk_greenColor = 2131099690;
	public static final int applovin_sdk_listViewBackground = 2131099691;
	public static final int applovin_sdk_listViewSectionTextColor = 2131099692;
	public static final int applovin_sdk_textColorPrimary = 2131099693;
	public static final int applovin_sdk_xmarkColor;
	public static final int notification_action_color_filter = 2131100054;
	public static final int notification_icon_bg_color = 2131100055;
	public static final int notification_material_background_media_default_color = 2131100057;
	public static final int primary_text_default_material_dark = 2131100066;
	public static final int ripple_material_light = 2131100110;
	public static final int secondary_text_default_material_dark = 2131100113;
	public static final int secondary_text_default_material_light = 2131100114;

	static {
		// Runs once when the class is initialized and gives each of the five blank finals its only
		// value. Each must be assigned exactly once, or the class will not compile.
		applovin_sdk_adControlbutton_brightBlueColor = 2131099682;
		applovin_sdk_brand_color = 2131099683;
		applovin_sdk_checkmarkColor = 2131099685;
		applovin_sdk_disclosureButtonColor = 2131099689;
		applovin_sdk_xmarkColor = 2131099694;
	}
}
