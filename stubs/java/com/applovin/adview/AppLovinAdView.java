// Stand-in for AppLovin's com.applovin.adview.AppLovinAdView (AppLovin SDK, not served): a banner view made for an
// SDK instance and an ad size. It never loads an ad, so it stays empty (the banner never fills).
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
    }
}
