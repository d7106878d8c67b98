/*
 * Opens SharedPreferences files through the application context and reads and writes typed values
 * in them. Every lookup by name goes through getPrefs, while getString(String), getInt and
 * putLong(String, long) use the default preferences directly. Generic values go through get and
 * putValue, which choose the typed SharedPreferences call from the requested class or the value's
 * runtime type. Any other type raises IllegalArgumentException. Each write method except putValue,
 * which only fills an editor for its caller, commits with apply, so the value is in memory at once
 * and reaches disk in the background.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences helpers. A preferences name of null means the default preferences; the
 * Context-taking members work on "misc_prefs", where the app keeps its flags.
 */
public final class PrefsHelper {
    /**
     * Every member is static, so this instance holds no state.
     */
    public static final PrefsHelper INSTANCE = new PrefsHelper();
    public static final String MISC_PREFS = "misc_prefs";

    /**
     * The context is asked for again on each call and is not cached.
     */
    private static Context context() {
        return AppContextProvider.getContext();
    }

    public static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    public static SharedPreferences getPrefs(String name) {
        // A null name selects the default preferences. Any other name opens that file in private
        // mode.
        if (name == null) {
            return getDefaultPreferences();
        }
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * This and the next two methods only call getPrefs, so a null name means the default
     * preferences for them too.
     */
    public static SharedPreferences open(String name) {
        return getPrefs(name);
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return getPrefs(name);
    }

    public static SharedPreferences getPreferences(String name) {
        return getPrefs(name);
    }

    private static SharedPreferences misc(Context context) {
        // Through the application context, an Activity and the Application open the same
        // misc_prefs file.
        return context.getApplicationContext().getSharedPreferences(MISC_PREFS, Context.MODE_PRIVATE);
    }

    /** Reads a key of the default preferences ("" when absent). */
    public static String getString(String key) {
        return getDefaultPreferences().getString(key, "");
    }

    /** Reads a key of the default preferences. */
    public static int getInt(String key, int defaultValue) {
        return getDefaultPreferences().getInt(key, defaultValue);
    }

    /** Writes a key of the default preferences. */
    public static void putLong(String key, long value) {
        getDefaultPreferences().edit().putLong(key, value).apply();
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * prefsName follows getPrefs, so null writes to the default preferences.
     */
    public static void putString(String prefsName, String key, String value) {
        getPrefs(prefsName).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // Reads misc_prefs, not the default preferences used by the String-keyed getters.
        return misc(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(misc(context), key, value);
    }

    /** A copy of the stored set, so the caller may change it and store it again. */
    public static Set<String> getStringSet(Context context, String key) {
        Set<String> stored = misc(context).getStringSet(key, null);
        // A missing key gives a new empty set rather than null.
        return stored == null ? new HashSet<String>() : new HashSet<String>(stored);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        // The stored value is a copy, so later changes to the caller's set do not reach the
        // editor. A null set throws NullPointerException from the HashSet constructor.
        misc(context).edit().putStringSet(key, new HashSet<String>(value)).apply();
    }

    /** Reads a value of the given type (String, Boolean, Integer, Long, Float). */
    @SuppressWarnings("unchecked")
    public static <T> T get(SharedPreferences prefs, String key, T defaultValue, Class<T> type) {
        Object value;
        // The class is compared by identity, so primitive classes such as int.class fall through
        // to the exception. For example, get(prefs, "n", 3, Integer.class) returns 3 when "n" is
        // absent. A null default for Boolean, Integer, Long or Float throws on unboxing.
        if (type == String.class) {
            value = prefs.getString(key, (String) defaultValue);
        } else if (type == Boolean.class) {
            value = prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (type == Integer.class) {
            value = prefs.getInt(key, (Integer) defaultValue);
        } else if (type == Long.class) {
            value = prefs.getLong(key, (Long) defaultValue);
        } else if (type == Float.class) {
            value = prefs.getFloat(key, (Float) defaultValue);
        } else {
            throw new IllegalArgumentException("Unsupported preference type " + type);
        }
        // The cast matches the branch taken above, so the result has the requested class.
        return (T) value;
    }

    public static <T> T getValue(SharedPreferences prefs, String key, T defaultValue, Class<T> type) {
        return get(prefs, key, defaultValue, type);
    }

    /** Stores a String, Boolean, Integer, Long, Float or string set under key. */
    public static void put(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // An unsupported value throws here, before apply, so nothing is written for that call.
        putValue(editor, key, value);
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        // The runtime type is tested in this order, and a null value matches none of the tests.
        // For example, put(prefs, "n", 5) boxes to Integer and stores an int, while 5L would store
        // a long.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // The set's elements are not checked here, only cast.
            editor.putStringSet(key, new HashSet<String>((Set<String>) value));
        } else {
            throw new IllegalArgumentException("Unsupported preference value " + value);
        }
    }

    public static void save(SharedPreferences.Editor editor) {
        // Commits what the caller put into the editor, for instance through putValue.
        editor.apply();
    }

    /** Change hook of PreferenceStore3: no listener is registered beyond the store itself. */
    public static void onChanged(SharedPreferences prefs, String key) {
    }
}
