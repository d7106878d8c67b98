/*
 * Callbacks from AdUtils arrive here: onError reports the failure text, while onLoaded tells apart
 * three native ad kinds from the Google Mobile Ads formats by instanceof, in a fixed order. For
 * each kind it reports the mediation adapter class name and the body text, then passes the object,
 * whatever its kind, to DeveloperActivity.wrapAdView. The activity is held for the listener's
 * whole life and serves both as toast context and as receiver of the ad.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.norsalix.art.activity.DeveloperActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for the developer screen (test ad B; moved from DeveloperAdListener.2.java, which javac
 * cannot take under that file name). It reports each native ad load result in the log and as a
 * long toast, then hands the ad to the activity.
 */
public final class DeveloperNativeAdListener extends AdUtils.AdListener {
    public final DeveloperActivity activity;

    public DeveloperNativeAdListener(DeveloperActivity developerActivity) {
        this.activity = developerActivity;
    }

    @Override // com.ixvonix.lib.AdUtils.AdListener
    public void onError(String str) {
        // The same "AdFailed " prefix goes to both log and toast, so the error text reads alike in
        // each. Intrinsics.stringPlus turns a null str into the word null rather than throwing.
        Log.d("TestAd b", Intrinsics.stringPlus("AdFailed ", str));
        ToastHelper.Companion.makeText(this.activity, Intrinsics.stringPlus("AdFailed ", str), 1).show();
    }

    @Override // com.ixvonix.lib.AdUtils.AdListener
    public void onLoaded(Object obj) {
        Log.d("TestAd b", "AdLoaded");
        // A null ad still gets the plain AdLoaded line but no class name. It then falls through to
        // the unknown branch and reaches wrapAdView as null.
        if (obj != null) {
            Log.d("TestAd b", Intrinsics.stringPlus("AdLoaded ", obj.getClass().getName()));
        }
        // Kinds are checked in this order and only the first match reports. The toast shows just
        // the adapter class name, which String.valueOf renders as "null" when there is none. The
        // log line adds the body text after a space.
        boolean isAppInstallAd = obj instanceof NativeAppInstallAd;
        CharSequence noBody = null;
        if (isAppInstallAd) {
            ToastHelper.Companion toastHelper = ToastHelper.Companion;
            DeveloperActivity developerActivity = this.activity;
            NativeAppInstallAd appInstallAd = (NativeAppInstallAd) obj;
            toastHelper.makeText(developerActivity, String.valueOf(appInstallAd.getMediationAdapterClassName()), 1).show();
            StringBuilder builder = new StringBuilder().append("NativeAppInstallAd ");
            builder.append((Object) appInstallAd.getMediationAdapterClassName());
            builder.append(' ');
            if (!isAppInstallAd) {
                appInstallAd = null;
            }
            builder.append(appInstallAd != null ? (Object) appInstallAd.getBody() : (Object) noBody);
            Log.d("TestAd b", builder.toString());
        } else {
            boolean isContentAd = obj instanceof NativeContentAd;
            if (isContentAd) {
                ToastHelper.Companion toastHelper2 = ToastHelper.Companion;
                DeveloperActivity developerActivity2 = this.activity;
                NativeContentAd contentAd = (NativeContentAd) obj;
                toastHelper2.makeText(developerActivity2, String.valueOf(contentAd.getMediationAdapterClassName()), 1).show();
                StringBuilder builder2 = new StringBuilder().append("NativeContentAd ");
                builder2.append((Object) contentAd.getMediationAdapterClassName());
                builder2.append(' ');
                if (!isContentAd) {
                    contentAd = null;
                }
                builder2.append(contentAd != null ? (Object) contentAd.getBody() : (Object) noBody);
                Log.d("TestAd b", builder2.toString());
            } else {
                boolean isUnifiedAd = obj instanceof UnifiedNativeAd;
                if (isUnifiedAd) {
                    ToastHelper.Companion toastHelper3 = ToastHelper.Companion;
                    DeveloperActivity developerActivity3 = this.activity;
                    UnifiedNativeAd unifiedAd = (UnifiedNativeAd) obj;
                    toastHelper3.makeText(developerActivity3, String.valueOf(unifiedAd.getMediationAdapterClassName()), 1).show();
                    StringBuilder builder3 = new StringBuilder().append("UnifiedNativeAd ");
                    builder3.append((Object) unifiedAd.getMediationAdapterClassName());
                    builder3.append(' ');
                    if (!isUnifiedAd) {
                        unifiedAd = null;
                    }
                    builder3.append(unifiedAd != null ? (Object) unifiedAd.getBody() : (Object) noBody);
                    Log.d("TestAd b", builder3.toString());
                } else {
                    // Any other object, including null, logs only unknown, with no toast.
                    Log.d("TestAd b", "unknown");
                }
            }
        }
        // Reached after every outcome of the checks above, so the activity decides what to do with
        // an unknown or null ad.
        this.activity.wrapAdView(obj);
    }
}
