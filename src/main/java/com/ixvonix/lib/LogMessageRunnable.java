package com.ixvonix.lib;

import android.util.Log;

/**
 * Writes one ad debug message of AdEventLogger to the log when the main thread runs it.
 */
public final class LogMessageRunnable implements Runnable {
    public final String message;

    public LogMessageRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Log.d("AdEventLogger", message);
    }
}
