/*
 * Holds fixed int identifiers named after text appearance, widget and theme styles, as public
 * static final constants with no behavior or state.
 */
package com.ixvonix.lib;

/**
 * Each value is a compile-time constant, so Java inlines it into the classes that read it; editing
 * a number here leaves already compiled callers using the old one until rebuilt.
 */
public final class StyleResources {
    /**
     * Values strictly increase in declaration order and are all distinct, so a duplicate or
     * out-of-order number stands out when adding an entry.
     */
    public static final int LargeIconView = 2131820784;
    public static final int SmallIconView = 2131820919;
    /**
     * Ten consecutive values, from 2131820981 to 2131820990, cover the notification text
     * appearances.
     */
    public static final int TextAppearance_Compat_Notification = 2131820981;
    public static final int TextAppearance_Compat_Notification_Info = 2131820982;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820983;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820984;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820985;
    public static final int TextAppearance_Compat_Notification_Media = 2131820986;
    public static final int TextAppearance_Compat_Notification_Time = 2131820987;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820988;
    public static final int TextAppearance_Compat_Notification_Title = 2131820989;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820990;
    /**
     * The two widget entries are consecutive with each other but apart from the text group above.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131821225;
    public static final int Widget_Compat_NotificationActionText = 2131821226;
    /**
     * From here to the end the values run without a gap from 2131821357 to 2131821377, twenty-one
     * entries.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131821357;
    /**
     * Three action-bar names and two theme names follow; all but the title text style have a _Live
     * variant.
     */
    public static final int com_applovin_mediation_MaxDebuggerActivity_ActionBar = 2131821358;
    public static final int com_applovin_mediation_MaxDebuggerActivity_ActionBar_Live = 2131821359;
    public static final int com_applovin_mediation_MaxDebuggerActivity_ActionBar_TitleTextStyle = 2131821360;
    public static final int com_applovin_mediation_MaxDebuggerActivity_Theme = 2131821361;
    public static final int com_applovin_mediation_MaxDebuggerActivity_Theme_Live = 2131821362;
    /**
     * The remaining fifteen names share one long prefix and differ only in their suffix.
     */
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_AdBadgeTextView = 2131821363;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_AutoScrollingTextView = 2131821364;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_CTAButton = 2131821365;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeAdBadgeTextView = 2131821366;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeScrollingBodyTextView = 2131821367;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeScrollingTitleTextView = 2131821368;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeVerticalBodyTextSize = 2131821369;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeVerticalTitleTextSize = 2131821370;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_ScrollingTitleTextView = 2131821371;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallAdBadgeTextView = 2131821372;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallScrollingBodyTextView = 2131821373;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallScrollingTitleTextView = 2131821374;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallVerticalBodyTextSize = 2131821375;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallVerticalTitleTextSize = 2131821376;
    public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_TitleTextStyle = 2131821377;
}
