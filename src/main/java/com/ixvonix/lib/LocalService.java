/*
 * Lazily created process-wide service instance with a static app context slot, fixed timing values
 * of 4500 ms and 1000 ms, and a pre-Oreo check for API levels below 26.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Build;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class LocalService implements ReportHook {
    public static Context appContext;

    /**
     * Volatile so the unlocked first read in getInstance sees a fully constructed object.
     */
    public static volatile LocalService instance;

    public static final Companion Companion = new Companion(null);

    public boolean isPreOreo() {
        return Build.VERSION.SDK_INT < 26;
    }

    @Override
    public void initialize(Context context, BlockInfo blockInfo) {
    }

    public void release() {
    }

    public long getTimeoutMillis() {
        return 4500L;
    }

    public long getRetryDelayMillis() {
        return 1000L;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final LocalService getInstance() {
            LocalService instance = LocalService.instance;
            // Double-checked locking on the companion: the re-read under the lock keeps two racing
            // threads from each creating an instance.
            if (instance == null) {
                synchronized (this) {
                    instance = LocalService.instance;
                    if (instance == null) {
                        instance = new LocalService();
                        LocalService.instance = instance;
                    }
                }
            }
            return instance;
        }
    }

}
