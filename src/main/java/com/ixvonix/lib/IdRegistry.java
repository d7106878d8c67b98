/*
 * Lottie logger that writes to Android's log under the LOTTIE tag. Debug and error messages are
 * written only when Lottie debugging is on. Warnings are always written, but each distinct text
 * only once.
 */
package com.ixvonix.lib;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieLogger;

public class IdRegistry implements LottieLogger {

    /**
     * Warning texts already logged. The set is static, so it is shared by all instances and only
     * grows here.
     */
    public static final Set<String> ids = new HashSet<>();

    @Override
    public void debug(String message) {
        debug(message, null);
    }

    @Override
    public void debug(String message, Throwable error) {
        if (L.DBG) {
            Log.d("LOTTIE", message, error);
        }
    }

    @Override
    public void warning(String message) {
        warning(message, null);
    }

    @Override
    public void warning(String message, Throwable error) {
        if (ids.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, error);
        ids.add(message);
    }

    @Override
    public void error(String message, Throwable error) {
        // Errors are written at debug level, and only when Lottie debugging is on.
        if (L.DBG) {
            Log.d("LOTTIE", message, error);
        }
    }
}
