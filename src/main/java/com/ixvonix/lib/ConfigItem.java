/*
 * Parses a JSON object of entries into a process-wide static set of ConfigItem objects, and hands
 * out copies of that set and of each item's value list. loadFromJson must run before getAllItems
 * has anything to return. Every public method first asks ErrorHandler whether the class or
 * instance is disabled, and returns null or does nothing when it is. Any thrown error is passed to
 * ErrorHandler.handleError.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class ConfigItem {
    /**
     * Shared by all callers and never cleared here. Because ConfigItem does not override equals or
     * hashCode, loading the same JSON twice adds a second object for each key.
     */
    public static final Set<ConfigItem> items = new HashSet<>();

    public List<String> values;
    public String key;
    public String value;

    public ConfigItem(String key, List<String> values, String value) {
        this.key = key;
        this.values = values;
        this.value = value;
    }

    public static void loadFromJson(JSONObject original) {
        if (ErrorHandler.isDisabled(ConfigItem.class)) {
            return;
        }
        try {
            Iterator<String> keys = original.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject remote = original.optJSONObject(key);
                if (remote == null) {
                    continue;
                }
                // optString gives an empty string for a missing field, so an entry without "k" is
                // skipped. For example, {"a":{"k":"x,y","v":"1"}} becomes key a, values [x, y],
                // value 1.
                String values = remote.optString("k");
                String value = remote.optString("v");
                if (values.isEmpty()) {
                    continue;
                }
                items.add(new ConfigItem(key, Arrays.asList(values.split(",")), value));
            }
        } catch (Throwable ex) {
            ErrorHandler.handleError(ex, ConfigItem.class);
        }
    }

    public static Set<ConfigItem> getAllItems() {
        if (ErrorHandler.isDisabled(ConfigItem.class)) {
            return null;
        }
        try {
            return new HashSet<>(items);
        } catch (Throwable ex) {
            ErrorHandler.handleError(ex, ConfigItem.class);
        }

        return null;
    }

    public List<String> getValues() {
        if (ErrorHandler.isDisabled(this)) {
            return null;
        }
        try {
            return new ArrayList<>(values);
        } catch (Throwable ex) {
            ErrorHandler.handleError(ex, this);
        }
        return null;
    }

    public String getKey() {
        if (ErrorHandler.isDisabled(this)) {
            return null;
        }
        try {
            return key;
        } catch (Throwable ex) {
            ErrorHandler.handleError(ex, this);
        }
        return null;
    }
}
