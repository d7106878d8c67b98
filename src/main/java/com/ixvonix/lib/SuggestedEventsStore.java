/*
 * Keeps a static map from event names to string values, loaded once from a private
 * SharedPreferences file and written back in full on every save. loadSuggestedEvents fills the map
 * from the stored string, guarded by the initialized flag. saveSuggestedEvent calls it first when
 * needed, so stored entries are kept when the map is rewritten. getViewHierarchyKey builds JSON
 * from a view's text and the class names of its ancestor chain. Every method passes errors to
 * CrashGuard and returns early, or returns null, once the class is marked as crashing.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SuggestedEventsStore {

    private static final String SUGGESTED_EVENTS_HISTORY = "SUGGESTED_EVENTS_HISTORY";

    public static final Map<String, String> suggestedEvents = new HashMap<>();

    public static SharedPreferences preferences;

    /**
     * This is set only after a load succeeds; a failed load leaves it false, so the next call
     * tries again.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void saveSuggestedEvent(String eventName, String hash) {
        if (CrashGuard.isCrashing(SuggestedEventsStore.class)) {
            return;
        }
        try{
            if (!initialized.get()) {
                // Loading first puts any entries already on disk into the map before the whole map
                // is written back.
                loadSuggestedEvents();
            }
            suggestedEvents.put(eventName, hash);
            // The whole map, not just the new entry, is stored under one key, and apply writes it
            // asynchronously.
            preferences.edit().putString(SUGGESTED_EVENTS_HISTORY,
                    com.facebook.internal.y.D(suggestedEvents)).apply();
        } catch(Throwable t) {CrashGuard.handleThrowable(t, SuggestedEventsStore.class);}
    }

    public static String getViewHierarchyKey(View view, String text) {
        if (CrashGuard.isCrashing(SuggestedEventsStore.class)) {
            return null;
        }
        try{
            JSONObject viewHierarchy = new JSONObject();
            try {
                viewHierarchy.put("text", text);
                JSONArray classNameArray = new JSONArray();
                // Walks up from the view until getParentView returns null, so the array lists the
                // view's own class first, e.g. ["TextView","LinearLayout","FrameLayout"].
                while (view != null) {
                    classNameArray.put(view.getClass().getSimpleName());
                    view = ViewHierarchyUtils.getParentView(view);
                }
                viewHierarchy.put("classname", classNameArray);
            } catch (JSONException e) {
            }
            return com.facebook.internal.y.M(viewHierarchy.toString());
        } catch(Throwable t){CrashGuard.handleThrowable(t, SuggestedEventsStore.class);}
        return null;

    }

    public static void loadSuggestedEvents() {
        if (CrashGuard.isCrashing(SuggestedEventsStore.class)) {
            return;
        }
        try{
            if (initialized.get()) {
                return;
            }
            SharedPreferences sp =
                    FacebookSdk.getApplicationContext().
                            getSharedPreferences("com.facebook.internal.SUGGESTED_EVENTS_HISTORY", Context.MODE_PRIVATE);
            preferences = PreferencesUtils.wrapPreferences(sp);
            suggestedEvents.putAll(com.facebook.internal.y.a(
                    preferences.getString(SUGGESTED_EVENTS_HISTORY, "")));
            initialized.set(true);
        } catch (Throwable t){CrashGuard.handleThrowable(t, SuggestedEventsStore.class);}
    }
}
