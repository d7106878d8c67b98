package com.ixvonix.lib;

import android.os.Bundle;

import java.io.File;

/**
 * Small snippets shared by several classes: string building, event logging with one parameter,
 * files and interpolation.
 */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value, its closing quote and the next label; the builder goes on. */
    public static StringBuilder appendParts(StringBuilder sb, Object value, char quote, String next) {
        return sb.append(value).append(quote).append(next);
    }

    public static StringBuilder appendThree(StringBuilder sb, Object first, String second, String third) {
        return sb.append(first).append(second).append(third);
    }

    public static StringBuilder appendFour(StringBuilder sb, Object first, String second, Object third, String fourth) {
        return sb.append(first).append(second).append(third).append(fourth);
    }

    /** {@code (end - start) * fraction + offset}. */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** Logs the event with one string parameter. */
    public static void logEvent(String key, String value, EventSink tracker, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        tracker.logEvent(eventName, bundle);
    }

    public static void logParamEvent(String key, String value, EventSink tracker, String eventName) {
        logEvent(key, value, tracker, eventName);
    }
}
