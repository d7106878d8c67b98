package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The application context for code that has none at hand. PaintingApplication sets application
 * in onCreate; until then the weakly held contexts are tried.
 */
public final class AppContextProvider {
    public static Application application;
    public static WeakReference<Context> contextRef;

    public static Context getContext() {
        if (application != null) {
            return application;
        }
        WeakReference<Context> ref = contextRef != null ? contextRef : AppContextHolder.contextRef;
        Context context = ref != null ? ref.get() : null;
        return context != null ? context : AppContextHolder.context;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context get() {
        return getContext();
    }
}
