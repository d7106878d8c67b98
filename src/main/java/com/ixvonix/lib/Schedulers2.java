/*
 * Holds one scheduler bound to the main looper, created when the class is first initialized and
 * returned by getMainScheduler.
 */
package com.ixvonix.lib;

import android.os.Looper;

import java.util.Objects;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.util.ExceptionHelper;

public final class Schedulers2 {
    public static final Scheduler mainScheduler;

    static {
        Scheduler scheduler;
        try {
            scheduler = LazyHolder.mainThreadScheduler;
            // A null or any other exception is rethrown through wrapOrThrow, so class
            // initialization fails with ExceptionInInitializerError.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        mainScheduler = scheduler;
    }

    public static Scheduler getMainScheduler() {
        Scheduler scheduler = mainScheduler;
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
    }

    public static final class LazyHolder {
        public static final Scheduler mainThreadScheduler =
                AndroidSchedulers.from(Looper.getMainLooper());
    }
}
