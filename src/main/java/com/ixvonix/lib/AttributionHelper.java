package com.ixvonix.lib;

import android.content.Context;

/**
 * The install channel that attribution stored under pref_install_channel in misc_prefs
 * (AttributionListener, DeferredLinkListener): "fb", "google_ad_words", "tik_tok_ads", ... or ""
 * while none is known.
 */
public final class AttributionHelper {
    private AttributionHelper() {
    }

    public static String getMediaSource() {
        Context context = AppContextProvider.getAppContext();
        if (context == null) {
            return "";
        }
        return context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getString("pref_install_channel", "");
    }

    public static boolean isFacebookUser() {
        return "fb".equals(getMediaSource());
    }

    public static boolean isGoogleAdsUser() {
        return "google_ad_words".equals(getMediaSource());
    }
}
