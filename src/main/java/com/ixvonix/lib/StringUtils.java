package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.material.color.MaterialColors;

import java.io.File;
import java.util.List;

/**
 * Small snippets shared by many classes: string building, hashing, event logging, preferences
 * and views.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    /** Appends the value and the ending and returns the whole text. */
    public static String append(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    /** Adds the value's hash to the running hash and multiplies by the factor. */
    public static int hashWith(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** The first {@code count} items, separated by {@code separator}. */
    public static String join(List<String> items, String separator, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count && i < items.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items.get(i));
        }
        return sb.toString();
    }

    /** "MyWorks" + the share window suffix of the detail dialog + the ending. */
    public static String buildEventName(ShareSuffixSource fragment, StringBuilder sb, String end) {
        return sb.append(fragment.getShareSuffix()).append(end).toString();
    }

    /** Logs the event with one string parameter. */
    public static void logClickEvent(String key, String value, EventSink tracker, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        tracker.logEvent(eventName, bundle);
    }

    /**
     * Writes one boolean into the application's preferences file of that name. {@code message}
     * names the preferences expression for error reports.
     */
    public static void saveBoolean(Context context, String name, int mode, String message, String key, boolean value) {
        context.getApplicationContext().getSharedPreferences(name, mode).edit().putBoolean(key, value).apply();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** The colour the theme attribute resolves to in the view's context. */
    public static int getColor(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    /** The value {@code fraction} of the way from start to end. */
    public static int interpolate(float fraction, int start, int end) {
        return (int) (start + fraction * (end - start));
    }

    public static void playTogether(AnimatorSet set, List<Animator> animators) {
        set.playTogether(animators);
    }

    public static void attachToContainer(ViewGroup container, View view) {
        container.addView(view);
    }

    /** The size of the default display, in pixels. */
    public static Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    public static void logWarning(String tag, String format, Object arg) {
        Log.w(tag, String.format(format, arg));
    }
}
