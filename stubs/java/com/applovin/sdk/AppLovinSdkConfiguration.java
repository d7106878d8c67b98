// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkConfiguration (AppLovin SDK, not served): what an
// initialisation hands to its listener (no server configuration here).
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
