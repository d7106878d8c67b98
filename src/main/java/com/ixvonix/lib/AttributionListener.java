/*
 * Handles install attribution updates from the Adjust SDK. It maps the reported network name to a
 * short channel label by case-insensitive substring checks. A non-empty label is saved in the
 * "misc_prefs" preferences when it changed, and is set as Firebase Analytics user properties.
 * Every update then logs a CHANNEL event plus a `CHANNEL_`-prefixed event built from the network
 * name. Failures during storing and logging are printed and sent to Crashlytics instead of being
 * thrown to the caller.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.PaintingApplication;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AttributionListener
implements OnAttributionChangedListener {
    /**
     * Supplies the application context for the preferences and the application for the analytics
     * instances.
     */
    public final PaintingApplication application;

    public AttributionListener(PaintingApplication paintingApplication) {
        this.application = paintingApplication;
    }

    @Override
    public final void onAttributionChanged(AdjustAttribution adjustAttribution) {
        PaintingApplication paintingApplication = this.application;
        PaintingApplication.Companion companion = PaintingApplication.Companion;
        Intrinsics.checkNotNullParameter(paintingApplication, "this$0");
        String network = adjustAttribution.network;
        // This null check runs before the try block, so an attribution without a network name
        // throws out of the callback and is not reported to Crashlytics.
        Intrinsics.checkNotNullExpressionValue(network, "it.network");
        String channel;
        // The checks run in a fixed order and the first match wins, so a name containing several
        // known substrings gets the label of the earliest check. The first two checks both give
        // "fb", and the next two both give "google_ad_words".
        if (StringsKt.contains(network, "Facebook", true)) {
            channel = "fb";
        } else {
            Intrinsics.checkNotNullExpressionValue(adjustAttribution.network, "it.network");
            if (StringsKt.contains(network, "Instagram", true)) {
                channel = "fb";
            } else {
                Intrinsics.checkNotNullExpressionValue(adjustAttribution.network, "it.network");
                if (StringsKt.contains(network, "AdWords", true)) {
                    channel = "google_ad_words";
                } else {
                    Intrinsics.checkNotNullExpressionValue(adjustAttribution.network, "it.network");
                    if (StringsKt.contains(network, "Google", true)) {
                        channel = "google_ad_words";
                    } else {
                        Intrinsics.checkNotNullExpressionValue(adjustAttribution.network, "it.network");
                        if (StringsKt.contains(network, "TikTok", true)) {
                            channel = "tik_tok_ads";
                        } else {
                            Intrinsics.checkNotNullExpressionValue(adjustAttribution.network, "it.network");
                            if (StringsKt.contains(network, "Applovin", true)) {
                                channel = "applovin";
                            } else {
                                Intrinsics.checkNotNullExpressionValue(adjustAttribution.network, "it.network");
                                if (StringsKt.contains(network, "Unity", true)) {
                                    channel = "unity_ads";
                                } else {
                                    Intrinsics.checkNotNullExpressionValue(adjustAttribution.network, "it.network");
                                    if (StringsKt.contains(network, "Snap", true)) {
                                        channel = "snap";
                                    } else {
                                        Intrinsics.checkNotNullExpressionValue(adjustAttribution.network, "it.network");
                                        if (StringsKt.contains(network, "Twitter", true)) {
                                            channel = "twitter";
                                        } else {
                                            // An empty label means no known network matched;
                                            // storing is skipped, but the events below are still
                                            // logged with an empty "c" value.
                                            channel = "";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the preference write and the user properties depend on a label being found.
        boolean hasChannel = channel.length() > 0;
        try {
            if (hasChannel) {
                Context context = paintingApplication.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter("pref_install_channel", "key");
                // The saved value defaults to "", so the first non-empty label always counts as a
                // change and is written.
                SharedPreferences preferences = PreferenceUtils.wrapPreferences(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
                Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                // Writing and the AppStats record happen only when the label differs from the
                // saved one, so repeated callbacks with the same network do neither.
                if (!Intrinsics.areEqual(preferences.getString("pref_install_channel", ""), channel)) {
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter("pref_install_channel", "key");
                    Intrinsics.checkNotNullParameter(channel, "value");
                    // Below API 26 the write goes through `PrefsHelper` with the file name. From
                    // API 26 on, the wrapped preferences are edited directly, and `apply` commits
                    // asynchronously.
                    if (Build.VERSION.SDK_INT < 26) {
                        PrefsHelper.putString("misc_prefs", "pref_install_channel", channel);
                    } else {
                        SharedPreferences sharedPreferences = PreferenceUtils.wrapPreferences(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                        sharedPreferences.edit().putString("pref_install_channel", channel).apply();
                    }
                    // Records the preference change right after each changed write.
                    AppStats.INSTANCE.signInAndRecord(context, "type_shared_preference");
                }
                // The user properties are set on every callback that has a label, even when the
                // saved value did not change.
                FirebaseAnalytics.getInstance(paintingApplication).setUserProperty("channel", channel);
                FirebaseAnalytics.getInstance(paintingApplication).setUserProperty("adjust_network", adjustAttribution.network);
            }
            // This event is logged for every callback, whether or not a label was found, with "c"
            // holding the label and "n" the raw network name.
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(paintingApplication);
            Bundle bundle = new Bundle();
            bundle.putString("c", channel);
            bundle.putString("n", adjustAttribution.network);
            analytics.logEvent("CHANNEL", bundle);
            String rawNetwork = adjustAttribution.network;
            Intrinsics.checkNotNullExpressionValue(rawNetwork, "it.network");
            // Replace separators so the network name can be used in an event name.
            Pattern pattern = Pattern.compile("[ .:;/]");
            // For example, "My Net.v2" becomes "My_Net_v2", and the event is named
            // "CHANNEL_My_Net_v2".
            String sanitizedNetwork = pattern.matcher(rawNetwork).replaceAll("_");
            FirebaseAnalytics.getInstance(paintingApplication).logEvent(Intrinsics.stringPlus("CHANNEL_", sanitizedNetwork), new Bundle());
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
            return;
        }
    }
}
