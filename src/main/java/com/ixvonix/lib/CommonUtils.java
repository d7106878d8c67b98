package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.io.File;

/**
 * The app's own small helpers shared by several classes: event names and parameters, intents,
 * files and the tablet check.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder stringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    /** A bundle with two string parameters. */
    public static Bundle paramsOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /** Logs the event with one string parameter. */
    public static void logEvent(String key, String value, EventSink tracker, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        tracker.logEvent(eventName, bundle);
    }

    public static void logEventWithParam(String key, String value, EventSink tracker, String eventName) {
        logEvent(key, value, tracker, eventName);
    }

    public static void logSingleParamEvent(String key, String value, EventSink tracker, String eventName) {
        logEvent(key, value, tracker, eventName);
    }

    public static void incDefaultValue(String key, String value, EventSink tracker, String eventName) {
        logEvent(key, value, tracker, eventName);
    }

    /** An intent for the activity class with one string extra. */
    public static Intent newIntentWithExtra(Context context, Class<?> activityClass, String key, String value) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(key, value);
        return intent;
    }

    public static Intent intentWithExtra(Context context, Class<?> activityClass, String key, String value) {
        return newIntentWithExtra(context, activityClass, key, value);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** True on a large or extra large screen. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
