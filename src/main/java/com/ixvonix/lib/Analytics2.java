package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

/**
 * Small snippets shared by many classes: event logging with parameters, string building,
 * dialog windows, preferences, views, intents and images.
 */
public final class Analytics2 {
    private Analytics2() {
    }

    // Builders

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder nameBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A builder holding both texts. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder appendLine(StringBuilder sb, String text) {
        return sb.append(text);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    public static String concatWithValue(String first, Object value) {
        return first + value;
    }

    /** Appends the value and the ending and returns the whole text. */
    public static String appendAndBuild(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    /** "MyWorks" + the share window suffix of the detail dialog + the ending. */
    public static String buildEventName(ShareSuffixSource fragment, StringBuilder sb, String end) {
        return sb.append(fragment.getShareSuffix()).append(end).toString();
    }

    public static String finishName(ShareSuffixSource fragment, StringBuilder sb, String end) {
        return buildEventName(fragment, sb, end);
    }

    // Event parameters

    /** A bundle with one string parameter. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** A bundle with two string parameters. */
    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static Bundle params(String key1, String value1, String key2, String value2) {
        return bundleOf(key1, value1, key2, value2);
    }

    // Events with one string parameter

    /** Logs the event with one string parameter. */
    public static void logEvent(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    public static void logEventWithParam(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    public static void logEventParam(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    public static void logParamEvent(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    public static void logErrorEvent(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    public static void trackEvent(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    // Dialog windows

    /** Gives the window a background of that colour and requests the window feature. */
    public static void setWindowBackground(int color, Window window, int feature) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        window.requestFeature(feature);
    }

    public static void setWindowStyle(int color, Window window, int feature) {
        setWindowBackground(color, window, feature);
    }

    public static void setupDialogWindow(int color, Window window, int feature) {
        setWindowBackground(color, window, feature);
    }

    public static void styleDialogWindow(int color, Window window, int feature) {
        setWindowBackground(color, window, feature);
    }

    // Preferences

    /**
     * Writes one boolean into the application's preferences file of that name. {@code message}
     * names the preferences expression for error reports.
     */
    public static void putBooleanPref(Context context, String name, int mode, String message, String key, boolean value) {
        context.getApplicationContext().getSharedPreferences(name, mode).edit().putBoolean(key, value).apply();
    }

    public static void putBooleanPreference(Context context, String name, int mode, String message, String key, boolean value) {
        putBooleanPref(context, name, mode, message, key, value);
    }

    // Files, views, intents and images

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** Inflates the layout; {@code message} names the inflate expression for error reports. */
    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attach, String message) {
        return LayoutInflater.from(context).inflate(layoutId, parent, attach);
    }

    /** An intent for the activity class with one string extra. */
    public static Intent createIntent(Context context, Class<?> activityClass, String key, String value) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(key, value);
        return intent;
    }

    /** Starts loading the image at that path or URL for the view. */
    public static RequestBuilder<Drawable> load(ImageView view, String path) {
        return Glide.with(view).load(path);
    }

    /** {@code (end - start) * fraction + offset}. */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
