/*
 * A wrapper over android.util.Log that writes every message under one fixed tag and skips each
 * call whose priority level is not loggable.
 */
package com.ixvonix.lib;

import android.util.Log;

public class CrashlyticsLogger {

    public static final CrashlyticsLogger logger =
            new CrashlyticsLogger("FirebaseCrashlytics");

    /**
     * The tag argument is not stored, so all output uses the fixed tag.
     */
    public CrashlyticsLogger(String tag) {
    }

    public final boolean isLoggable(int level) {
        // INFO (4) and higher levels always pass. DEBUG (3) passes only when Log.isLoggable
        // enables it for the tag, so with default Android settings debug() prints nothing.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void debug(String message) {
        if (this.isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, (Throwable) null);
        }

    }

    public void debug(String message, Throwable th) {
        if (this.isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, th);
        }

    }

    public void error(String message) {
        if (this.isLoggable(6)) {
            Log.e("FirebaseCrashlytics", message, (Throwable) null);
        }

    }

    public void error(String message, Throwable th) {
        if (this.isLoggable(6)) {
            Log.e("FirebaseCrashlytics", message, th);
        }

    }

    public void info(String message) {
        if (this.isLoggable(4)) {
            Log.i("FirebaseCrashlytics", message, (Throwable) null);
        }

    }

    public void warning(String message) {
        if (this.isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, (Throwable) null);
        }

    }
}
