/*
 * Starts the Google Mobile Ads and Audience Network SDKs, skipping each one whose flag shows an
 * earlier success. initialize first creates the shared instance under lock. It then keeps the
 * first context ever passed, under contextLock. Last it starts each SDK in turn, and a thrown
 * error leaves that SDK's flag false, so a later call tries it again.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

/**
 * Initializes the Google Mobile Ads and Audience Network SDKs once.
 */
public class AdsInitializer {
  public static final Object lock = new Object();
  public static final Object contextLock = new Object();
  public static Context appContext = null;

  public static boolean mobileAdsInitialized;
  public static boolean audienceNetworkInitialized;

  /** Instance of the initialized {@link AdsInitializer}. */
  public static AdsInitializer instance;

  /** Initialize ads. */
  public static void initialize(final Context applicationContext) {
    synchronized (lock) {
      if (instance == null) {
        instance = new AdsInitializer();
      }
    }

    synchronized (contextLock) {
      if (appContext == null) {
        appContext = applicationContext;
      }
    }

    if (!mobileAdsInitialized) {
      try {
        // Mobile Ads gets the context's application context, while Audience Network gets the
        // context as passed.
        MobileAds.initialize(applicationContext.getApplicationContext());
        mobileAdsInitialized = true;
      } catch (final Throwable error) {
        mobileAdsInitialized = false;
      }
    }

    if (!audienceNetworkInitialized) {
      try {
        AudienceNetworkAds.initialize(applicationContext);
        audienceNetworkInitialized = true;
      } catch (final Exception error) {
        audienceNetworkInitialized = false;
      }
    }
  }
}
