/*
 * Subclasses AppLovinAdView and passes the SDK, ad size and context straight to its constructor
 * without adding any behaviour.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinBannerView extends AppLovinAdView
{
    public AppLovinBannerView(AppLovinSdk appLovinSdk, AppLovinAdSize appLovinAdSize, Context context)
    {
        super(appLovinSdk, appLovinAdSize, context);
    }
}
