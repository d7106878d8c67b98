/*
 * Gives typed access to the app's private "misc_prefs" SharedPreferences file: getters, setters,
 * contains checks, removal and change-listener registration, all through one instance. Methods
 * that take a Context open the file through that context's application context. The Global methods
 * and the static getBoolean find a context themselves through getDefaultPreferences. Writes below
 * API 26 go to PrefsHelper instead of the editor, and editor writes use apply(), so they are saved
 * asynchronously.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.norsalix.art.PaintingApplication;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class MiscPrefs {

    /**
     * Created at class load. The class holds no state of its own, so every call reaches the same
     * file.
     */
    public static final MiscPrefs instance;

    static {
        instance = new MiscPrefs();
    }

    /**
     * Bit value 2 in i replaces z with false, so i = 2 reads with a default of false whatever z
     * is, while i = 0 uses z as given.
     */
    public static boolean getBoolean(MiscPrefs miscPrefs, String str, boolean z,
        int i) {
        if ((i & 2) != 0) {
            z = false;
        }
        Intrinsics.checkNotNullParameter(str, "key");
        return miscPrefs.getDefaultPreferences().getBoolean(str, z);
    }

    public final void putStringSet(String str, Set<String> set) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(set, "value");
        // Below API 26, writes go through PrefsHelper, while reads always use
        // SharedPreferences. Both paths must name the same "misc_prefs" file.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.put(PrefsHelper.open("misc_prefs"), str, set);
        } else {
            getDefaultPreferences().edit().putStringSet(str, set).apply();
        }
    }

    /**
     * Both contains checks see the same file and differ only in how the context is chosen.
     */
    public final boolean containsKey(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        return getContextPreferences(context).contains(str);
    }

    public final boolean containsGlobalKey(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return getDefaultPreferences().contains(str);
    }


    public final boolean getBoolean2(Context context, String str, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        return getContextPreferences(context).getBoolean(str, z);
    }

    /**
     * Missing keys read as 0.
     */
    public final int getInt2(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        return getIntWithDefault(context, str, 0);
    }

    /**
     * Returns i when the key is absent.
     */
    public final int getIntWithDefault(Context context, String str, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        return getContextPreferences(context).getInt(str, i);
    }

    public final int getGlobalInt(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return getGlobalIntWithDefault(str, 0);
    }

    public final int getGlobalIntWithDefault(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "key");
        return getDefaultPreferences().getInt(str, i);
    }

    /**
     * Missing keys read as 0L, so a stored 0 can't be told from an absent key without containsKey.
     */
    public final long getLong2(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        return getContextPreferences(context).getLong(str, 0L);
    }

    public final long getGlobalLong(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return getDefaultPreferences().getLong(str, 0L);
    }

    public final SharedPreferences getDefaultPreferences() {
        // The held context is a weak reference that may already be cleared, which is why two more
        // sources follow.
        WeakReference weakReference = ContextHolder.contextRef;
        Context context = null;
        if (weakReference != null) {
            context = (Context) weakReference.get();
        }
        if (context == null) {
            context = AppContextProvider.getContext();
        }
        // Last resort is the application instance; if that is also null, checkNotNull throws
        // NullPointerException.
        if (context == null) {
            PaintingApplication.Companion companion = PaintingApplication.companion;
            context = PaintingApplication.instance;
            Intrinsics.checkNotNull(context);
        }
        return getContextPreferences(context);
    }

    public final SharedPreferences getContextPreferences(Context context) {
        // Going through the application context makes every caller open the same app-wide file;
        // mode 0 keeps it private to the app.
        SharedPreferences sharedPreferences = PreferenceUtils
            .wrapPreferences(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
        Intrinsics.checkNotNullExpressionValue(sharedPreferences,
            "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * An absent key yields an empty string rather than null.
     */
    public final String getString2(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        return getContextPreferences(context).getString(str, "");
    }

    public final String getGlobalString(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return getDefaultPreferences().getString(str, "");
    }

    /**
     * Returns a new HashSet copy, so callers can change it without touching the set held by
     * SharedPreferences. Insertion order is not kept, and an absent key gives an empty set.
     */
    public final Set<String> getStringSet2(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        Set<String> stringSet = getContextPreferences(context)
            .getStringSet(str, new LinkedHashSet<>());
        return new HashSet<>(stringSet);
    }

    public final void registerListener(Context context,
        SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSharedPreferenceChangeListener, "listener");
        getContextPreferences(context).registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    /**
     * Removal has no API 26 branch: it always goes through the editor, even on versions where
     * writes use PrefsHelper.
     */
    public final void remove2(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        getContextPreferences(context).edit().remove(str).apply();
    }

    /**
     * Below API 26 the context argument is unused, and PrefsHelper opens the file by name.
     */
    public final void putBoolean2(Context context, String str, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.put(PrefsHelper.open("misc_prefs"), str, z);
        } else {
            getContextPreferences(context).edit().putBoolean(str, z).apply();
        }
    }

    /**
     * Global writes pick their own context only on API 26 and up; below that they are identical to
     * the context-taking writes.
     */
    public final void putGlobalBoolean(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "key");
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.put(PrefsHelper.open("misc_prefs"), str, z);
        } else {
            getDefaultPreferences().edit().putBoolean(str, z).apply();
        }
    }

    public final void putInt2(Context context, String str, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.put(PrefsHelper.open("misc_prefs"), str, i);
        } else {
            getContextPreferences(context).edit().putInt(str, i).apply();
        }
    }

    public final void putGlobalInt(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "key");
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.put(PrefsHelper.open("misc_prefs"), str, i);
        } else {
            getDefaultPreferences().edit().putInt(str, i).apply();
        }
    }

    public final void putLong2(Context context, String str, long j) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.put(PrefsHelper.open("misc_prefs"), str, j);
        } else {
            getContextPreferences(context).edit().putLong(str, j).apply();
        }
    }

    public final void putGlobalLong(String str, long j) {
        Intrinsics.checkNotNullParameter(str, "key");
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.put(PrefsHelper.open("misc_prefs"), str, j);
        } else {
            getDefaultPreferences().edit().putLong(str, j).apply();
        }
    }

    public final void putString2(Context context, String str, String str2) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(str2, "value");
        if (Build.VERSION.SDK_INT < 26) {
            // String writes below API 26 pass the file name to PrefsHelper.putString. Other
            // types open a handle first.
            PrefsHelper.putString("misc_prefs", str, str2);
        } else {
            getContextPreferences(context).edit().putString(str, str2).apply();
        }
    }

    public final void putGlobalString(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(str2, "value");
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putString("misc_prefs", str, str2);
        } else {
            getDefaultPreferences().edit().putString(str, str2).apply();
        }
    }

    /**
     * Below API 26, set writes take the same PrefsHelper.put path as the scalar types.
     */
    public final void putStringSet2(Context context, String str, Set<String> set) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(set, "value");
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.put(PrefsHelper.open("misc_prefs"), str, set);
        } else {
            getContextPreferences(context).edit().putStringSet(str, set).apply();
        }
    }
}
