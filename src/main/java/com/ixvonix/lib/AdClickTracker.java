/*
 * Forwards AppLovin ad clicks, with the clicked ad, to the click listener of the owning holder's
 * ad view through StringUtils.notifyAdClicked.
 */
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

public class AdClickTracker implements AppLovinAdClickListener {
    public final AdViewHolder owner;

    public AdClickTracker(AdViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        StringUtils.notifyAdClicked(this.owner.adView.clickListener, ad);
    }
}
