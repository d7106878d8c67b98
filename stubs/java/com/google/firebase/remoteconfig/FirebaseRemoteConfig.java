// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served): answers the
// defaults the app sets; a fetch completes with no new values, so nothing is activated.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Only the minimum fetch interval is kept, and only for fetchAndActivate's log line; the real
     * one uses it to throttle fetches.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Defaults are kept as strings, as the real one keeps them; the getters parse them. */
    public synchronized void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** No server is reached: the fetch completes, and as no values came, none is activated (false). */
    public Task<Boolean> fetchAndActivate() {
        Log.i("FirebaseRemoteConfig", "fetch: no remote values (minimum interval "
                + (settings == null ? "default" : settings.minimumFetchIntervalInSeconds + " s") + ")");
        return Tasks.forResult(false);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        final int source = defaults.containsKey(key) ? VALUE_SOURCE_DEFAULT : VALUE_SOURCE_STATIC;
        final String value = defaults.containsKey(key) ? defaults.get(key) : "";
        // For a key with no default the value is a static "", so asLong, asDouble and asBoolean
        // throw IllegalArgumentException here, where the real one returns 0, 0.0 and false.
        return new FirebaseRemoteConfigValue() {
            @Override
            public int getSource() {
                return source;
            }

            @Override
            public String asString() {
                return value;
            }

            @Override
            public long asLong() {
                try {
                    return Long.parseLong(value.trim());
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("not a long: " + value, e);
                }
            }

            @Override
            public double asDouble() {
                try {
                    return Double.parseDouble(value.trim());
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("not a double: " + value, e);
                }
            }

            @Override
            public boolean asBoolean() {
                String text = value.trim();
                if (TRUE.matcher(text).matches()) {
                    return true;
                }
                if (FALSE.matcher(text).matches()) {
                    return false;
                }
                throw new IllegalArgumentException("not a boolean: " + value);
            }
        };
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public synchronized long getLong(String key) {
        String value = defaults.get(key);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        return value != null && TRUE.matcher(value.trim()).matches();
    }
}
