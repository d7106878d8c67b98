package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Full-screen host of a native ad loaded earlier under getAdId() (AdUtils' cache), branded with the
 * app's icon and name; the skip label closes it. With no ad loaded under that id (no fill), the
 * screen closes at once and the caller carries on as after a closed ad.
 */
public abstract class BaseInterstitialActivity extends AppCompatActivity {
    public abstract int getIconResId();

    public abstract String getAppName();

    public abstract String getAdId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils ads = AdUtils.Holder.INSTANCE;
        UnifiedNativeAd ad = ads.getCachedAd(getAdId());
        if (ad == null && ads.fbFullScreenAds.get(getAdId()) == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_brand_interstitial);
        ((ImageView) findViewById(R.id.iv_app_icon)).setImageResource(getIconResId());
        ((TextView) findViewById(R.id.tv_app_name)).setText(getAppName());
        findViewById(R.id.nativeAdSkip).setOnClickListener(view -> finish());
        if (ad != null) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(this)
                    .inflate(R.layout.unified_native_ad_layout, (ViewGroup) findViewById(R.id.fl_ad_container), false);
            TextView headline = adView.findViewById(R.id.nativeAdTitle);
            TextView body = adView.findViewById(R.id.nativeAdBody);
            TextView callToAction = adView.findViewById(R.id.nativeAdCallToAction);
            headline.setText(ad.getHeadline());
            body.setText(ad.getBody());
            callToAction.setText(ad.getCallToAction());
            if (ad.getIcon() != null) {
                ((ImageView) adView.findViewById(R.id.nativeAdIcon)).setImageDrawable(ad.getIcon().getDrawable());
            }
            adView.setHeadlineView(headline);
            adView.setBodyView(body);
            adView.setCallToActionView(callToAction);
            adView.setMediaView(adView.findViewById(R.id.nativeAdMedia));
            adView.setNativeAd(ad);
            ((ViewGroup) findViewById(R.id.fl_ad_container)).addView(adView);
        }
    }
}
