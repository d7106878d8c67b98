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
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Small snippets shared by many classes: string building for toString and event names, hashing,
 * event logging with parameters, dialog windows, preferences, views and images.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    // Builders

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** A builder holding both texts. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    /** A builder holding the three parts, to be continued by the caller. */
    public static StringBuilder concat(String first, Object second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder concatBuilder(String first, Object second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String concatParts(String first, Object second, String third) {
        return first + second + third;
    }

    public static String buildName(String first, Object second, String third) {
        return first + second + third;
    }

    /** "MyWorks" + the share window suffix of the detail dialog + the ending. */
    public static String buildName(ShareSuffixSource fragment, StringBuilder sb, String end) {
        return sb.append(fragment.getShareSuffix()).append(end).toString();
    }

    // Appending the last value and closing the text

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendLast(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAndFinish(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String finish(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String finishWithInt(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String wrap(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAll(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    /** Appends the value, its closing quote and the next label; the builder goes on. */
    public static StringBuilder appendField(StringBuilder sb, Object value, char quote, String next) {
        return sb.append(value).append(quote).append(next);
    }

    public static StringBuilder appendValue(StringBuilder sb, Object value, char quote, String next) {
        return sb.append(value).append(quote).append(next);
    }

    // Hashes

    /** Adds the value's hash to the running hash and multiplies by the factor. */
    public static int addHashAndMultiply(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int accumulateHash(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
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

    public static Bundle bundleOfTwo(String key1, String value1, String key2, String value2) {
        return bundleOf(key1, value1, key2, value2);
    }

    public static Bundle createBundle(String key1, String value1, String key2, String value2) {
        return bundleOf(key1, value1, key2, value2);
    }

    public static Bundle paramsOf(String key1, String value1, String key2, String value2) {
        return bundleOf(key1, value1, key2, value2);
    }

    public static Bundle buildParams(String key1, String value1, String key2, String value2) {
        return bundleOf(key1, value1, key2, value2);
    }

    // Events with one string parameter

    /** Logs the event with one string parameter. */
    public static void logEventWithParam(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    public static void logOneParam(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    public static void logAdEvent(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    public static void logEventWithType(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    public static void logEvent(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    public static void logClickEvent(String key, String value, EventSink tracker, String eventName) {
        tracker.logEvent(eventName, bundleOf(key, value));
    }

    public static void logParamEvent(String key, String value, EventSink tracker, String eventName) {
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

    public static void setupWindow(int color, Window window, int feature) {
        setWindowBackground(color, window, feature);
    }

    public static void setupDialogWindow(int color, Window window, int feature) {
        setWindowBackground(color, window, feature);
    }

    public static void styleWindow(int color, Window window, int feature) {
        setWindowBackground(color, window, feature);
    }

    public static void configureWindow(int color, Window window, int feature) {
        setWindowBackground(color, window, feature);
    }

    public static void applyWindowFlags(int color, Window window, int feature) {
        setWindowBackground(color, window, feature);
    }

    public static void applyWindowStyle(int color, Window window, int feature) {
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

    public static void putBooleanForContext(Context context, String name, int mode, String message, String key, boolean value) {
        putBooleanPref(context, name, mode, message, key, value);
    }

    // Files

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    // Views, intents and images

    /** Inflates the layout; {@code message} names the inflate expression for error reports. */
    public static View inflateView(Context context, int layoutId, ViewGroup parent, boolean attach, String message) {
        return LayoutInflater.from(context).inflate(layoutId, parent, attach);
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attach, String message) {
        return inflateView(context, layoutId, parent, attach, message);
    }

    /** An intent for the activity class with one string extra. */
    public static Intent newIntentWithExtra(Context context, Class<?> activityClass, String key, String value) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(key, value);
        return intent;
    }

    /** Starts loading the image at that path or URL for the view. */
    public static RequestBuilder<Drawable> load(ImageView view, String path) {
        return Glide.with(view).load(path);
    }

    public static RequestBuilder<Drawable> loadImage(ImageView view, String url) {
        return Glide.with(view).load(url);
    }

    // JSON

    /** Writes the field name and opens an array; the caller writes the items and closes it. */
    public static <T> Iterator<T> startArrayField(JsonGenerator generator, String name, List<T> list) throws IOException {
        generator.writeFieldName(name);
        generator.writeStartArray();
        return list.iterator();
    }

    public static <T> Iterator<T> writeListField(JsonGenerator generator, String name, List<T> list) throws IOException {
        return startArrayField(generator, name, list);
    }
}
