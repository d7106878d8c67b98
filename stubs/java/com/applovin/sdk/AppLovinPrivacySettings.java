// Stand-in for AppLovin's com.applovin.sdk.AppLovinPrivacySettings (AppLovin SDK, not served): logs the consent
// flags the app sets and keeps nothing else.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        Log.i("AppLovinSdk", "has user consent: " + hasUserConsent);
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        Log.i("AppLovinSdk", "age restricted user: " + isAgeRestrictedUser);
    }
}
