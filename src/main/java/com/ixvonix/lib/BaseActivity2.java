package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.PaintingApplication;

import java.util.List;

/**
 * BaseActivity with the splash-ad settings the splash reads (AdSettings) and showSplashAd.
 */
public class BaseActivity2 extends BaseActivity {
    public static final AdSettings companion = new AdSettings();
    /** Cleared by the splash before it opens the main screen. */
    public static boolean showSplashAd = true;

    public static final class AdSettings {
        /** The ad slots of the splash ad, by the remote-config splash ad type. */
        public final List<AdLocation> getAdPlacements() {
            return AdLocations.INSTANCE.getAdsForLocation("ad_location_enter_list_activity");
        }

        /**
         * A splash ad is due when the ad SDK is on, remote config "splash_ad_enable" is "on" and
         * the "ad_splash" frequency allows it (recordShown counts this call as a show).
         */
        public final boolean shouldShowAd(Activity activity, boolean recordShown) {
            if (PaintingApplication.isBlockedDevice) {
                return false;
            }
            RemoteConfigManager config = RemoteConfigManager.getInstance();
            String enabled = config.getStringValue("splash_ad_enable", (String) config.getDefaults().get("splash_ad_enable"));
            if (!"on".equals(enabled)) {
                return false;
            }
            return AdCardRecord.INSTANCE.shouldShowAd("ad_splash", recordShown, activity);
        }
    }
}
