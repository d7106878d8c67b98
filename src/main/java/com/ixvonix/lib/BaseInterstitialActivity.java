package com.ixvonix.lib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen host of an interstitial ad loaded earlier under getAdId(), branded with the app's
 * icon and name. The ad SDKs are not served here and no ad is ever loaded (no fill), so the screen
 * closes at once and the caller carries on as after a closed ad.
 */
public abstract class BaseInterstitialActivity extends AppCompatActivity {
    public abstract int getIconResId();

    public abstract String getAppName();

    public abstract String getAdId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
