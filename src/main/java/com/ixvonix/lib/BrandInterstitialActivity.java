package com.ixvonix.lib;

/**
 * The brand (house) interstitial host: as BaseInterstitialActivity, no ad is loaded (no fill).
 */
public abstract class BrandInterstitialActivity extends BaseInterstitialActivity {
}
