package com.ixvonix.lib;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stops the runtime's FinalizerWatchdogDaemon, so a slow finalizer does not kill the process with
 * a TimeoutException. Where the runtime has no such daemon nothing happens.
 */
public final class FinalizerWatchdogKiller implements Runnable {
    @Override
    public void run() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field instanceField = clazz.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            Object watchdog = instanceField.get(null);
            Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            stop.invoke(watchdog);
        } catch (Throwable e) {
            Log.w("FinalizerWatchdog", "stop FinalizerWatchdogDaemon failed: " + e);
        }
    }
}
