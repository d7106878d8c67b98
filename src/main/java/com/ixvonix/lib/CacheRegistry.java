/*
 * Holds a mutable string-keyed map of CacheEntry values together with the Context and
 * SettingsStore it was constructed with.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CacheRegistry {
	public final Map<String, CacheEntry> cache = new HashMap<>();
	public final Context context;
	public final SettingsStore settings;

	public CacheRegistry(Context context, SettingsStore settingsStore) {
		this.context = context;
		this.settings = settingsStore;
	}
}
