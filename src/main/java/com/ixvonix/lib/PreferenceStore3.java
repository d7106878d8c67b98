/*
 * Wraps one named SharedPreferences file from PrefsHelper. The file is loaded on first use, and
 * its changes are forwarded to PrefsHelper.onChanged. getLong reads through that cached instance,
 * while remove edits the named file and the default preferences directly.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

/**
 * Application preferences.
 */
public class PreferenceStore3 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public String prefsName = "custom_preferences";

    public PreferenceStore3(String name) {
        this.prefsName = name;
    }

    public SharedPreferences prefs = null;

    /**
     * Synchronized so that concurrent first callers can't both fetch the file and register the
     * listener twice; if PrefsHelper returns null, the lookup is retried on the next call.
     */
    public final synchronized SharedPreferences getPreferences() {
        if (prefs == null) {
            prefs = PrefsHelper.getSharedPreferences(prefsName);
            if (prefs != null) {
                prefs.registerOnSharedPreferenceChangeListener(this);
            }
        }
        return prefs;
    }

    /**
     * From SharedPreferences.OnSharedPreferenceChangeListener
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                   String key) {
        PrefsHelper.onChanged(sharedPreferences, key);
    }

    public long getLong(String key, long defaultVal) {
        SharedPreferences prefs = this.getPreferences();
        long ret = PrefsHelper.getValue(prefs, key, defaultVal, Long.class);
        return ret;
    }

    /**
     * Removes the key from these preferences and from the default preferences.
     */
    public void remove(String key) {
        // A fresh lookup, so removing a key neither loads the cached prefs nor registers the
        // listener; the file is edited only when it contains the key.
        SharedPreferences prefs = PrefsHelper.getSharedPreferences(prefsName);
        if (prefs != null && prefs.contains(key)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);

            PrefsHelper.onChanged(prefs, key);
            PrefsHelper.save(editor);
        }
        // The default preferences are edited whenever they exist, even without the key; in both
        // blocks onChanged runs before the editor is saved.
        prefs = PrefsHelper.getDefaultPreferences();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);

            PrefsHelper.onChanged(prefs, key);
            PrefsHelper.save(editor);
        }
    }

}
