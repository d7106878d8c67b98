/*
 * Analytics front end: every event goes to Firebase Analytics, some also go to a reporting server,
 * and the track methods also send an Adjust event. Per-task view, click, show and finish counts
 * build up here for a batched upload. logEvent is the core path: the track methods call it before
 * sending to Adjust, and the static forwarders on the outer class call the shared COMPANION. All
 * state is static: a lazily found application context, the reportEnabled switch, the counter map
 * in eventReport and the time of the last upload. uploadEventReport posts the counters, and
 * ReportUploadCallback clears them once the server accepts them.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.EventReport;
import com.norsalix.art.model.ReportEvent;
import com.norsalix.art.model.ReportEventItem;
import com.norsalix.art.request.ReportEventApi;
import com.norsalix.art.request.RequestManager;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventTracker {
    public static final Companion COMPANION = new Companion(null);
    /** The companion under the name Kotlin gives it: Java callers write EventTracker.Companion. */
    public static final Companion Companion = COMPANION;
    /**
     * Cached by ensureContext on first need; nothing in this file replaces it once it is set.
     */
    public static Context appContext = null;
    /**
     * Wall-clock millis of the last upload attempt. Because it starts at 0, the first non-empty
     * upload is not held back by the ten-minute wait.
     */
    public static long lastUploadTime = 0;
    /**
     * Gates the server copy in logEvent; while it is false, events reach only Firebase Analytics.
     */
    public static boolean reportEnabled = false;
    /**
     * Counters keyed by task id. The increment methods fill them, uploadEventReport sends them,
     * and ReportUploadCallback empties them after a successful upload.
     */
    public static final EventReport eventReport = new EventReport(null, null, null, null, 0, null, 63, null);
    public static String sourceType = "new";

    // Kotlin callers reach the companion's calls through the class itself, as on a Kotlin companion
    // object; without a bundle an empty one goes out (as logEventDefault's mask 2).
    public static void logEvent(String eventName) {
        COMPANION.logEvent(eventName, new Bundle());
    }

    public static void logEvent(String eventName, Bundle bundle) {
        COMPANION.logEvent(eventName, bundle);
    }

    public static void incrementClick(String id) {
        COMPANION.incrementClick(id);
    }

    public static void incrementView(String eventName, String taskId) {
        COMPANION.incrementView(eventName, taskId);
    }

    public static final class Companion implements EventSink {
        public Companion(NoOp marker) {
        }

        /**
         * Bit 2 of mask supplies an empty Bundle, otherwise the given bundle is passed.
         */
        public static void logEventDefault(Companion companion, String eventName, Bundle bundle, int mask) {
            // For example, mask 2 or 3 sends a fresh Bundle whatever was passed, while mask 0 or 1
            // passes bundle through, null included.
            companion.logEvent(eventName, (mask & 2) != 0 ? new Bundle() : bundle);
        }

        /**
         * Resolves the context once, trying the weak reference in AppContextHolder, then
         * AppContextProvider, then the application instance. That last source is checked non-null,
         * so when all three are null the call throws instead of returning false.
         */
        public final boolean ensureContext() {
            if (appContext == null) {
                WeakReference<Context> contextRef = AppContextHolder.contextRef;
                Context context = contextRef == null ? null : contextRef.get();
                if (context == null) {
                    context = AppContextProvider.getContext();
                }
                if (context == null) {
                    context = PaintingApplication.instance;
                    Intrinsics.checkNotNull(context);
                }
                appContext = context;
            }
            if (appContext != null) {
                return true;
            }
            Log.e("ensureContext", "Invalid context");
            return false;
        }

        /**
         * Get-or-create on the shared map: an existing entry has its click count raised, and a
         * missing one starts at click 1.
         */
        public final void incrementClick(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            ReportEventItem item = eventReport.getEvents().get(id);
            if (item != null) {
                item.setClick(item.getClick() + 1);
            } else {
                // As the four increment methods show, the ReportEventItem arguments are view,
                // click, show and finish in that order, followed by a fifth count that all four
                // leave at 0.
                eventReport.getEvents().put(id, new ReportEventItem(0, 1, 0, 0, 0));
            }
        }

        public final void incrementFinish(String taskId) {
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            ReportEventItem item = eventReport.getEvents().get(taskId);
            if (item != null) {
                item.setFinish(item.getFinish() + 1);
            } else {
                eventReport.getEvents().put(taskId, new ReportEventItem(0, 0, 0, 1, 0));
            }
        }

        public final void incrementShow(String taskId) {
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            ReportEventItem item = eventReport.getEvents().get(taskId);
            if (item != null) {
                item.setShow(item.getShow() + 1);
            } else {
                eventReport.getEvents().put(taskId, new ReportEventItem(0, 0, 1, 0, 0));
            }
        }

        public final void incrementView(String eventName, String taskId) {
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            ReportEventItem item = eventReport.getEvents().get(taskId);
            if (item != null) {
                item.setView(item.getView() + 1);
            } else {
                eventReport.getEvents().put(taskId, new ReportEventItem(1, 0, 0, 0, 0));
            }
        }

        /**
         * Writes the Vuid into the caller's bundle in place, so the caller sees it afterwards. The
         * name is then trimmed to its first 40 characters, so a 45-character name loses its last
         * five. With a null bundle, Firebase gets null and the server copy gets an empty JSON
         * object.
         */
        public final void logEvent(String eventName, Bundle bundle) {
            Intrinsics.checkNotNullParameter(eventName, "string");
            if (bundle != null) {
                bundle.putString("Vuid", PaintingApplication.companion.getVuid());
            }
            if (bundle != null) {
                bundle.toString();
            }
            if (eventName.length() > 40) {
                eventName = eventName.substring(0, 40);
                Intrinsics.checkNotNullExpressionValue(eventName, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            }
            if (ensureContext()) {
                Context context = appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                analytics.logEvent(eventName, bundle);
                if (reportEnabled) {
                    ReportEventApi reportApi;
                    // The API instance is read while holding the lock on
                    // ReportEventApiHolder.Companion.
                    synchronized (ReportEventApiHolder.Companion) {
                        reportApi = ReportEventApiHolder.api.getValue();
                    }
                    JSONObject jsonObject = new JSONObject();
                    if (bundle != null) {
                        for (String param : bundle.keySet()) {
                            // A value that JSON cannot take is skipped, and the other keys still
                            // go out.
                            try {
                                jsonObject.put(param, JSONObject.wrap(bundle.get(param)));
                            } catch (JSONException e) {
                                e.toString();
                            }
                        }
                    }
                    String json = jsonObject.toString();
                    Intrinsics.checkNotNullExpressionValue(json, "toJson(bundle).toString()");
                    reportApi.postEvent(new ReportEvent(eventName, json)).enqueue(new ReportPostCallback());
                }
            }
        }

        /**
         * Runs logEvent first, which writes the Vuid into this same bundle, so the Adjust event
         * also carries Vuid as a callback parameter. Adjust parameters are read with getString, so
         * a value that is not a String arrives as null.
         */
        public final void trackAdjustEvent(String eventName, Bundle bundle) {
            Intrinsics.checkNotNullParameter(eventName, "string");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            logEvent(eventName, bundle);
            if (!ensureContext()) {
                return;
            }
            Intrinsics.checkNotNullParameter(eventName, "token");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            AdjustEvent adjustEvent = new AdjustEvent(eventName);
            for (String key : bundle.keySet()) {
                adjustEvent.addCallbackParameter(key, bundle.getString(key));
            }
            Adjust.trackEvent(adjustEvent);
        }

        /**
         * Firebase receives duration as a long. Adjust gets all three fields as strings, in a
         * bundle built apart from the one logEvent added the Vuid to.
         */
        public final void trackCardDuration(String eventName, String cardId, long duration, boolean oneTimeDone) {
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            Intrinsics.checkNotNullParameter(cardId, "cardId");
            Bundle bundle = new Bundle();
            bundle.putString("cardName", cardId);
            bundle.putLong("duration", duration);
            bundle.putString("oneTimeDone", String.valueOf(oneTimeDone));
            logEvent(eventName, bundle);
            if (!ensureContext()) {
                return;
            }
            Bundle adjustBundle = StringUtils2.bundleOf("cardName", cardId);
            adjustBundle.putString("duration", String.valueOf(duration));
            adjustBundle.putString("oneTimeDone", String.valueOf(oneTimeDone));
            Intrinsics.checkNotNullParameter(eventName, "token");
            Intrinsics.checkNotNullParameter(adjustBundle, "bundle");
            AdjustEvent adjustEvent = new AdjustEvent(eventName);
            for (String key : adjustBundle.keySet()) {
                adjustEvent.addCallbackParameter(key, adjustBundle.getString(key));
            }
            Adjust.trackEvent(adjustEvent);
        }

        /**
         * size is optional: when it is null it is left out of both the Firebase and the Adjust
         * parameters.
         */
        public final void trackCardEvent(String eventName, String cardId, String size) {
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            Intrinsics.checkNotNullParameter(cardId, "cardId");
            Bundle bundle = new Bundle();
            bundle.putString("cardName", cardId);
            if (size != null) {
                bundle.putString("size", size);
            }
            logEvent(eventName, bundle);
            if (ensureContext()) {
                Bundle adjustBundle = StringUtils2.bundleOf("cardName", cardId);
                if (size != null) {
                    adjustBundle.putString("size", size);
                }
                Intrinsics.checkNotNullParameter(eventName, "token");
                Intrinsics.checkNotNullParameter(adjustBundle, "bundle");
                AdjustEvent adjustEvent = new AdjustEvent(eventName);
                for (String key : adjustBundle.keySet()) {
                    adjustEvent.addCallbackParameter(key, adjustBundle.getString(key));
                }
                Adjust.trackEvent(adjustEvent);
            }
        }

        /**
         * Sends the counters at most once per 600000 ms (ten minutes) and not at all when the map
         * is empty, unless force is set, which sends even an empty map. With the last upload at
         * 1,000,000 and now at 1,300,000, the 300,000 ms gap skips the call. The time is stored
         * before the request finishes, so a failed upload also starts a new wait.
         */
        public final void uploadEventReport(boolean force) {
            long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis - lastUploadTime < 600000 || eventReport.getEvents().isEmpty()) && !force) {
                return;
            }
            lastUploadTime = currentTimeMillis;
            Intrinsics.stringPlus("uploadEventReport ", eventReport);
            RequestManager.INSTANCE.getColorApi().postEventReport(eventReport).enqueue(new ReportUploadCallback());
        }
    }
}
