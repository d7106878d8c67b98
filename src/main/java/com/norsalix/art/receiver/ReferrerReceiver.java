/*
 * Handles install-referrer broadcasts. The intent is first forwarded to Adjust's receiver. For the
 * install referrer action, the URL-encoded referrer is decoded and two Firebase Analytics user
 * properties are recorded: "adsplayload" (whether the referrer mentions "adsplayload" or "gclid")
 * and "utm_source" (at most 35 characters). Every exception, including one from the Adjust
 * forward, is caught, printed and sent to Crashlytics rather than allowed out of onReceive.
 */
package com.norsalix.art.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.PreferenceUtils;
import kotlin.text.StringsKt;

import java.net.URLDecoder;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AdjustReferrerReceiver adjustReferrerReceiver = new AdjustReferrerReceiver();
            // The Adjust forward runs for every intent, before the action check.
            adjustReferrerReceiver.onReceive(context, intent);
            String action = intent == null ? null : intent.getAction();
            if (Intrinsics.areEqual(action, "com.android.vending.INSTALL_REFERRER")) {
                String referrer = intent.getStringExtra("referrer");
                Intrinsics.stringPlus("onReceive rawReferrer = ", referrer);
                if (referrer != null) {
                    String referrer2 = URLDecoder.decode(referrer, "UTF-8");
                    if (TextUtils.isEmpty(referrer2)) {
                        // An empty decoded referrer is replaced with the literal text "null"
                        // before parsing, so the rest of the code never works on an empty string.
                        referrer2 = "null";
                    }

                    Map<String, String> params = PreferenceUtils.parseQuery(referrer2);
                    // The matching is case-sensitive substring matching on the whole decoded
                    // referrer, not on parsed keys. For example "utm_source=abc&utm_medium=x"
                    // gives "false", while any referrer containing "gclid" gives "true".
                    String resultVal = StringsKt.contains(referrer2, "adsplayload", false)
                            || StringsKt.contains(referrer2, "gclid", false) ? "true" : "false";
                    // A null context throws here; the outer catch then reports it to Crashlytics.
                    Intrinsics.checkNotNull(context);
                    FirebaseAnalytics.getInstance(context).setUserProperty("adsplayload", resultVal);
                    if (params != null && params.containsKey("utm_source")) {
                        Object obj = params.get("utm_source");
                        Intrinsics.checkNotNull(obj);
                        String value = (String) obj;
                        if (!TextUtils.isEmpty(value)) {
                            // Values longer than 35 characters keep their first 35; shorter values
                            // are stored unchanged, and empty values are not stored.
                            if (value.length() > 35) {
                                value = value.substring(0, 35);
                                Intrinsics.checkNotNullExpressionValue(value, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                            }

                            FirebaseAnalytics.getInstance(context).setUserProperty("utm_source", value);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
