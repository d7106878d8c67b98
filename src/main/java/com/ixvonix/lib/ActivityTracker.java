/*
 * Keeps weak references to the last resumed activity and to the activity holding window focus, by
 * registering itself for the application's activity lifecycle callbacks. Created, started, resumed
 * and destroyed events are passed on to every listener in the list. Each callback iterates over a
 * snapshot copy of the synchronized list, so a listener can add or remove listeners during
 * dispatch without a ConcurrentModificationException. Because the references are weak, tracking
 * never keeps an activity alive, and getCurrentActivity can return null.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final List<ActivityListener> listeners = Collections.synchronizedList(new ArrayList<>());

    /**
     * Both start as empty references, so get() returns null until an activity is passed in or
     * resumed.
     */
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);
    public WeakReference<Activity> focusedActivity = new WeakReference<>(null);

    /**
     * The application context is cast to Application, so any other kind throws ClassCastException.
     * An Activity passed in becomes current at once, and becomes focused only if its window
     * already has focus. This is needed because an activity that resumed before registration gets
     * no resume callback until it resumes again.
     */
    public ActivityTracker(Context ctx) {
        Context c = ctx.getApplicationContext();
        if (ctx instanceof Activity) {
            currentActivity = new WeakReference<>((Activity) ctx);
            if (((Activity) ctx).hasWindowFocus())
                focusedActivity = currentActivity;
        }
        ((Application) c).registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        List<ActivityListener> listenersCopy = new ArrayList<>(listeners);

        for (ActivityListener listener : listenersCopy) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        List<ActivityListener> listenersCopy = new ArrayList<>(listeners);

        for (ActivityListener listener : listenersCopy) {
            listener.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        List<ActivityListener> listenersCopy = new ArrayList<>(listeners);

        // Pausing clears only the focus; currentActivity still points at the paused activity until
        // another one resumes.
        focusedActivity = new WeakReference<>(null);
        for (ActivityListener listener : listenersCopy) {
            Objects.requireNonNull(listener);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        List<ActivityListener> listenersCopy = new ArrayList<>(listeners);

        currentActivity = new WeakReference<>(activity);
        focusedActivity = currentActivity;

        for (ActivityListener listener : listenersCopy) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        List<ActivityListener> listenersCopy = new ArrayList<>(listeners);

        for (ActivityListener listener : listenersCopy) {
            Objects.requireNonNull(listener);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        List<ActivityListener> listenersCopy = new ArrayList<>(listeners);

        for (ActivityListener listener : listenersCopy) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        List<ActivityListener> listenersCopy = new ArrayList<>(listeners);

        for (ActivityListener listener : listenersCopy) {
            Objects.requireNonNull(listener);
        }
    }
}
