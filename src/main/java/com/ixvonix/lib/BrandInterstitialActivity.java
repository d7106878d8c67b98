package com.ixvonix.lib;

/**
 * The brand (house) interstitial host: the native ad loaded under its id, as BaseInterstitialActivity shows it.
 */
public abstract class BrandInterstitialActivity extends BaseInterstitialActivity {
}
