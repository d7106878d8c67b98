/*
 * onResult supplies the BreadcrumbHandler, and each later onEvent call turns the event name and
 * Bundle into JSON. It prefixes that JSON with $A$: and submits it as a LogWriteTask to the crash
 * controller's worker, along with the milliseconds elapsed since the reporter started.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends Crashlytics breadcrumbs for Firebase Analytics event logging.
 */
public class FirebaseBreadcrumbLogger implements EventReceiver, ResultCallback {

    /**
     * Null until onResult runs, so events that arrive before then are dropped without any logging.
     */
    public BreadcrumbHandler breadcrumbSink;

    /**
     * Copies every Bundle entry into a parameters object; for example, name share with the single
     * entry item=x gives an object holding name share and parameters {item: x}.
     */
    public static String buildEventJson(String eventName, Bundle eventParams) throws JSONException {
        JSONObject eventBreadcrumb = new JSONObject();
        JSONObject params = new JSONObject();
        Iterator paramsIter = eventParams.keySet().iterator();

        while(paramsIter.hasNext()) {
            String key = (String)paramsIter.next();
            params.put(key, eventParams.get(key));
        }

        eventBreadcrumb.put("name", eventName);
        eventBreadcrumb.put("parameters", params);
        return eventBreadcrumb.toString();
    }

    @Override
    public void onResult(BreadcrumbHandler handler) {
        this.breadcrumbSink = handler;
        CrashlyticsLogger.INSTANCE.debug("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void onEvent(String name, Bundle params) {
        BreadcrumbHandler handler = this.breadcrumbSink;
        if (handler != null) {
            try {
                String event = String.format("$A$:%s", new Object[]{buildEventJson(name, params)});
                CrashReporter reporter = handler.core;
                // Elapsed time is wall-clock milliseconds since the reporter's startTime, so the
                // task receives an offset rather than an absolute time.
                long elapsedTime = System.currentTimeMillis() - reporter.startTime;
                CrashController controller = reporter.controller;
                controller.worker.submit(new LogWriteTask(controller, elapsedTime, event));
            } catch (JSONException e) {
                CrashlyticsLogger.INSTANCE.warning("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }

    }
}
