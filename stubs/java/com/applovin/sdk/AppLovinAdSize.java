// Stand-in for AppLovin's com.applovin.sdk.AppLovinAdSize (AppLovin SDK, not served): the size an AppLovinAdView is
// made for. The app only passes one through, so no size is defined here.
package com.applovin.sdk;

public final class AppLovinAdSize {
    private AppLovinAdSize() {
    }
}
